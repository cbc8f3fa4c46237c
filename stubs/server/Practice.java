/*
 * Stand-in backend (see BackendServer): question banks from the data file (chapters with sections,
 * past papers, mock papers, daily questions, random tests drawn from a subject's topics) and, per
 * user or guest deviceNumber, answers with result and score, paper state and time, favourites,
 * errors and their consolidation, counts, random-test records, score info, study record and
 * progress, clock-in days.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.*;
import java.util.function.IntPredicate;

import server.BackendServer.Call;
import server.BackendServer.Fail;

import static server.BackendServer.fail;
import static server.BackendServer.refuseIf;
import static server.BackendServer.map;
import static server.BackendServer.num;
import static server.BackendServer.str;
import static server.BackendServer.today;

class Practice {
    static final List<String> KINDS = Arrays.asList("CHAPTER", "OLD_EXAM", "SIMULATION", "DAY");
    static final String[] KIND_NAMES = {"chapter", "oldExam", "simulation", "day"};

    static class Rec {
        String scope, answer, date;
        int topic, child, result;
        double score;
    }

    static class Paper {
        int state;
        int time = -1;
    }

    static class Test {
        int id, subject;
        String name;
        final List<Integer> topics = new ArrayList<>();
        double all, pass, points;
        boolean done;
    }

    static class Book {
        final LinkedHashMap<String, Rec> recs = new LinkedHashMap<>();
        final Map<Integer, Paper> papers = new HashMap<>();
        final Set<Integer> collects = new LinkedHashSet<>();
        final Map<Integer, Boolean> errors = new LinkedHashMap<>();
        final Map<Integer, Test> tests = new LinkedHashMap<>();
        final Map<Integer, List<Object>> testRecords = new HashMap<>();
        final Map<Integer, TreeSet<String>> clock = new HashMap<>();
        final Map<Integer, Long> examTime = new HashMap<>();
    }

    final BackendServer s;
    private final Map<Integer, JsonObject> banks = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> topics = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> children = new HashMap<>();
    private final Map<Integer, Integer> parentOf = new HashMap<>();
    private final Map<Integer, Integer> bankOf = new HashMap<>();
    private final Map<String, Book> books = new HashMap<>();
    private final Random random = new Random();
    private int nextTest = 1;

    Practice(BackendServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            banks.put(num(b, "id"), b);
            for (JsonElement le : b.has("child") ? b.getAsJsonArray("child") : Collections.singletonList(e)) {
                JsonObject leaf = le.getAsJsonObject();
                if (leaf != b) {
                    leaf.addProperty("subjectId", num(b, "subjectId"));
                    leaf.addProperty("type", str(b, "type"));
                    leaf.addProperty("parent", num(b, "id"));
                    banks.put(num(leaf, "id"), leaf);
                }
                for (JsonElement te : leaf.getAsJsonArray("topics")) {
                    JsonObject t = te.getAsJsonObject();
                    topics.put(num(t, "id"), t);
                    bankOf.put(num(t, "id"), num(leaf, "id"));
                    for (JsonElement ch : t.has("topicList") ? t.getAsJsonArray("topicList") : new ArrayList<JsonElement>()) {
                        children.put(num(ch.getAsJsonObject(), "id"), ch.getAsJsonObject());
                        parentOf.put(num(ch.getAsJsonObject(), "id"), num(t, "id"));
                    }
                }
            }
        }
        s.on(this::paperList, "getChapters", "getGuestChapters", "postPaperListWithUrl", "postPaperList");
        s.on(this::markedPapers, "getRecordChapters", "postPaperListByType");
        s.on(c -> c.has("topicBankId") ? submitPaper(c) : c.has("type") ? counts(c) : clear(c), "post");
        s.on(c -> c.has("topicBank") ? remove(c) : clear(c), "postToUrl");
        s.on(this::remove, "removeFromCollectOrError");
        s.on(c -> {
            // The subjects and children in which the owner marked topics of the type (1 errors, 2 favourites).
            Set<Integer> set = marked(peek(c), c.i("type"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("intentions")) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                i.getAsJsonArray("childs").asList().removeIf(ch -> set != null
                        && set.stream().noneMatch(t -> subject(t) == num(ch.getAsJsonObject(), "id")));
                if (!i.getAsJsonArray("childs").isEmpty()) {
                    list.add(i);
                }
            }
            return list;
        }, "get");
        s.on(this::topics, "getTopics", "getTopicsGuest");
        s.on(this::markedTopics, "getCollectOrErrorTopics");
        s.on(this::submitPaper, "submitPaper", "submitPaperGuest", "postWithAuth");
        s.on(c -> {
            Book bk = book(c);
            Rec r = record(c, bk, c.i("topicId"), null);
            Paper p = bk.papers.computeIfAbsent(bankOf.get(r.topic), k -> new Paper());
            p.state = p.state == 0 ? 2 : p.state;
            return map("result", r.result, "score", r.score);
        }, "submitAnswer", "submitAnswerGuest", "submitCaseAnswer", "submitCaseAnswerGuest");
        s.on(c -> {
            Book bk = userBook(c);
            refuseIf(!topics.containsKey(c.i("topicId")), "试题不存在");
            if (c.i("state") == 1) {
                bk.collects.add(c.i("topicId"));
                return "收藏成功";
            }
            bk.collects.remove(c.i("topicId"));
            return "已取消收藏";
        }, "collectTopic");
        s.on(c -> {
            Map<Integer, Boolean> errors = userBook(c).errors;
            refuseIf(!errors.containsKey(c.i("topicId")), "该题不在错题集中");
            return errors.merge(c.i("topicId"), true, (a, b) -> !a) ? "已巩固" : "已取消巩固";
        }, "consolidateTopic");
        s.on(c -> {
            Book bk = userBook(c);
            List<Object> list = new ArrayList<>();
            for (int id : select(t -> Boolean.TRUE.equals(bk.errors.get(t)) && subject(t) == c.i("subjectId"))) {
                list.add(topic(c, bk, scope(id), id));
            }
            return list;
        }, "getConsolidateTopics");
        s.on(this::cover, "postCoverInfo");
        s.on(c -> {
            Book bk = book(c);
            Test t = test(bk, c.i("randomTopicId"));
            if (t.done) {
                // fetched again after its hand-in: a new attempt, the records keep the last one
                t.done = false;
                bk.recs.values().removeIf(r -> r.scope.equals("r" + t.id));
            }
            List<Object> single = new ArrayList<>(), multiple = new ArrayList<>(), cases = new ArrayList<>();
            for (int id : t.topics) {
                int type = num(topics.get(id), "topicType");
                (type == 1 ? single : type == 2 ? multiple : cases).add(topic(c, bk, "r" + t.id, id));
            }
            return map("allSingleList", single, "allMultipleList", multiple, "allCaseAnalysisList", cases);
        }, "getRandomTopics");
        s.on(c -> {
            Book bk = book(c);
            Test t = test(bk, c.i("randomTopicId"));
            refuseIf(t.done || !t.topics.contains(c.i("topicId")), t.done ? "该测试已交卷" : "试题不在本次测试中");
            Rec r = record(c, bk, c.i("topicId"), "r" + t.id);
            return map("result", r.result, "score", r.score);
        }, "submitRandomAnswer");
        s.on(this::submitRandom, "submitRandomPaper", "submitRandomPaperGuest", "postRandomWithAuth", "postRandom");
        s.on(this::randomRecords, "getRandomRecords");
        s.on(c -> {
            Book bk = userBook(c);
            int id = todays(c.i("subjectId"));
            return id < 0 ? null : topic(c, bk, "d" + today(), id);
        }, "getClockInTopic");
        s.on(c -> {
            Book bk = userBook(c);
            int id = c.i("topicId");
            refuseIf(!topics.containsKey(id) || todays(subject(id)) != id, "不是今天的每日一题");
            Rec r = record(c, bk, id, "d" + today());
            TreeSet<String> days = bk.clock.computeIfAbsent(subject(id), k -> new TreeSet<>());
            days.add(today());
            return map("result", r.result, "daysAll", days.size());
        }, "submitTopicAnswer");
        s.on(this::clockIn, "getClockIn");
        s.on(c -> {
            Book bk = peek(c);
            int subject = c.i(c.has("subject") ? "subject" : "subjectId");
            Map<Integer, Boolean> st = stats(bk, subject, null, c.s("year"));
            long right = st.values().stream().filter(v -> v).count();
            return map("allDoTopics", st.size(), "rightDoTopics", right, "finishNum", (double) st.size(),
                    "rightNum", (double) right, "examTime", bk.examTime.getOrDefault(subject, 0L));
        }, "getMyScoreInfo");
        s.on(c -> {
            long at = (long) c.d("examTime");
            userBook(c).examTime.put(c.i("subject"), at);
            return map("examTime", at);
        }, "updateExamTime");
        s.on(c -> {
            // Topics done, and done right, per day over the last 7 days.
            Book bk = userBook(c);
            List<Object> solved = new ArrayList<>(), correct = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                String day = LocalDate.now().minusDays(i).toString();
                Map<Integer, Boolean> st = stats(bk, c.i("subjectId"), null, day);
                solved.add(map("sum_look_time", st.size(), "uv_look_date", day.substring(5)));
                correct.add(map("sum_look_time", st.values().stream().filter(v -> v).count(), "uv_look_date", day.substring(5)));
            }
            return map("solveProblemArray", solved, "correctArray", correct);
        }, "getStudyRecord");
        s.on(c -> {
            Book bk = userBook(c);
            int subject = c.i("subjectId");
            Map<String, Object> m = new LinkedHashMap<>();
            for (int k = 0; k < KINDS.size(); k++) {
                String kind = KINDS.get(k);
                Map<Integer, Boolean> st = stats(bk, subject, kind, "");
                m.put(KIND_NAMES[k] + "TopicNum", select(t -> subject(t) == subject && kind(t).equals(kind)).size());
                m.put(KIND_NAMES[k] + "FinishNum", st.size());
                m.put(KIND_NAMES[k] + "RightNum", (int) st.values().stream().filter(v -> v).count());
            }
            return m;
        }, "getStudyProgress");
    }

    private Book book(Call c) throws Fail {
        if (c.ownerOrNull() == null) {
            throw new Fail(BackendServer.EXPIRED, "登录已过期，请重新登录");
        }
        return peek(c);
    }

    private Book userBook(Call c) throws Fail {
        return books.computeIfAbsent("u" + c.user().id, k -> new Book());
    }

    /** The caller's book, or an empty one for a caller who is neither user nor guest. */
    private Book peek(Call c) {
        String owner = c.ownerOrNull();
        return owner == null ? new Book() : books.computeIfAbsent(owner, k -> new Book());
    }

    private JsonObject bank(int id) throws Fail {
        refuseIf(!banks.containsKey(id), "题库不存在");
        return banks.get(id);
    }

    /** Topic ids of a bank; a chapter's are those of its sections. */
    private List<Integer> ids(JsonObject bank) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : bank.getAsJsonArray(bank.has("child") ? "child" : "topics")) {
            if (bank.has("child")) {
                ids.addAll(ids(e.getAsJsonObject()));
            } else {
                ids.add(num(e.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    private List<Integer> select(IntPredicate p) {
        List<Integer> ids = new ArrayList<>();
        topics.keySet().stream().filter(p::test).forEach(ids::add);
        return ids;
    }

    private String kind(int topic) {
        return str(banks.get(bankOf.get(topic)), "type");
    }

    private int subject(int topic) {
        return num(banks.get(bankOf.get(topic)), "subjectId");
    }

    private String scope(int topic) {
        return "b" + bankOf.get(topic);
    }

    private static double points(JsonObject t) {
        if (t.has("topicScore")) {
            return t.get("topicScore").getAsDouble();
        }
        double sum = 0;
        for (JsonElement e : t.has("topicList") ? t.getAsJsonArray("topicList") : new ArrayList<JsonElement>()) {
            sum += points(e.getAsJsonObject());
        }
        int type = num(t, "topicType");
        return type == 5 ? sum : type == 1 ? 1 : type == 2 ? 2 : 5;
    }

    /** A number as an int when it is whole (so the app's int fields read it), else a double. */
    private static Number n(double v) {
        return v == Math.rint(v) ? (Number) (int) v : (Number) v;
    }

    private static List<Rec> recs(Book bk, String scope, int topic) {
        List<Rec> list = new ArrayList<>();
        bk.recs.values().stream().filter(r -> r.topic == topic && r.scope.equals(scope)).forEach(list::add);
        return list;
    }

    private static boolean right(List<Rec> rs) {
        return !rs.isEmpty() && rs.stream().allMatch(r -> r.result == 1);
    }

    private static double score(List<Rec> rs) {
        return rs.stream().mapToDouble(r -> r.score).sum();
    }

    /** Stores an answer; the result and score of a choice are computed here, an essay's score is the sent one. */
    private Rec record(Call c, Book bk, int id, String scope) throws Fail {
        int child = c.i("topicAnalysisId");
        JsonObject q = child == 0 ? topics.get(id) : children.get(child);
        refuseIf(q == null || !topics.containsKey(id) || (child != 0 && parentOf.get(child) != id), "试题不存在");
        Rec r = new Rec();
        r.scope = scope != null ? scope : scope(id);
        r.topic = id;
        r.child = child;
        r.answer = c.s("answer");
        r.date = today();
        int type = num(q, "topicType");
        if (type == 1 || type == 2) {
            String mine = letters(r.answer), key = letters(str(q, "answer"));
            r.result = !mine.isEmpty() && mine.equals(key) ? 1 : 2;
            boolean partial = type == 2 && !mine.isEmpty() && letters(key + mine).equals(key);
            r.score = r.result == 1 ? points(q) : partial ? Math.min(0.5 * mine.length(), points(q) - 0.5) : 0;
        } else {
            r.result = r.answer.trim().isEmpty() ? 2 : 1;
            r.score = Math.max(0, Math.min(points(q), c.d("score")));
        }
        String k = r.scope + ":" + id + ":" + child;
        bk.recs.remove(k);
        bk.recs.put(k, r);
        if (r.result == 2 && type != 4) {
            bk.errors.putIfAbsent(id, false);
        }
        return r;
    }

    private static String letters(String answer) {
        StringBuilder sb = new StringBuilder();
        answer.toUpperCase().chars().filter(ch -> ch >= 'A' && ch <= 'Z').distinct().sorted()
                .forEach(ch -> sb.append((char) ch));
        return sb.toString();
    }

    private static Map<String, Object> fields(JsonObject t, Rec r) {
        return map("id", num(t, "id"), "topicType", num(t, "topicType"), "title", str(t, "title"),
                "describe", str(t, "describe"), "answer", str(t, "answer"), "topicResolve", str(t, "topicResolve"),
                "topicScore", points(t), "userAnswer", r == null ? "" : r.answer, "result", r == null ? 0 : r.result,
                "score", r == null ? 0 : r.score);
    }

    /** A topic as the app's TopicBean, with the owner's answers in the given scope. */
    private Map<String, Object> topic(Call c, Book bk, String scope, int id) {
        JsonObject t = topics.get(id);
        Map<String, Object> m = fields(t, bk.recs.get(scope + ":" + id + ":0"));
        List<Object> list = new ArrayList<>();
        for (JsonElement e : t.has("topicList") ? t.getAsJsonArray("topicList") : new ArrayList<JsonElement>()) {
            Map<String, Object> cm = fields(e.getAsJsonObject(), bk.recs.get(scope + ":" + id + ":" + num(e.getAsJsonObject(), "id")));
            cm.put("topicSource", kind(id));
            list.add(cm);
        }
        if (!list.isEmpty()) {
            List<Rec> rs = recs(bk, scope, id);
            m.put("result", rs.isEmpty() ? 0 : right(rs) ? 1 : 2);
            m.put("score", score(rs));
        }
        m.put("topicList", list);
        m.put("imageDomain", c.base() + "/img/");
        m.put("state", bk.collects.contains(id) ? 1 : 0);
        m.put("orConsolidate", Boolean.TRUE.equals(bk.errors.get(id)) ? 1 : 0);
        m.put("topicSource", kind(id));
        return m;
    }

    private Map<String, Object> topicPage(Call c, Book bk, List<Integer> ids) {
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            list.add(topic(c, bk, scope(id), id));
        }
        return map("totalRow", list.size(), "datas", BackendServer.page(c, list).get("datas"));
    }

    /** A paper or chapter row (CommonPaperBean.DatasBean); only, if given, limits its topics. */
    private Map<String, Object> row(Book bk, JsonObject b, Collection<Integer> only, int type) {
        int id = num(b, "id");
        List<Integer> ids = ids(b);
        if (only != null) {
            ids.retainAll(only);
        }
        int done = 0, right = 0;
        double score = 0, full = 0;
        Set<Book> viewers = new HashSet<>();
        for (int t : ids) {
            List<Rec> rs = recs(bk, scope(t), t);
            full += points(topics.get(t));
            done += rs.isEmpty() ? 0 : 1;
            right += right(rs) ? 1 : 0;
            score += score(rs);
            books.values().stream().filter(o -> !recs(o, scope(t), t).isEmpty()).forEach(viewers::add);
        }
        List<Object> child = new ArrayList<>();
        for (JsonElement e : b.has("child") ? b.getAsJsonArray("child") : new ArrayList<JsonElement>()) {
            Map<String, Object> r = row(bk, e.getAsJsonObject(), only, type);
            if (only == null || (int) r.get("topicNum") > 0) {
                child.add(r);
            }
        }
        Paper p = bk.papers.getOrDefault(id, new Paper());
        int kind = KINDS.indexOf(str(b, "type"));
        return map("id", id, "bankId", id, "title", str(b, "title"), "year", str(b, "year"),
                "subjectId", num(b, "subjectId"), "topicNum", ids.size(), "finishNum", done, "rightNum", right,
                "userScore", score, "score", String.valueOf(n(full)),
                "duration", p.state == 2 && p.time >= 0 ? p.time : num(b, "duration"),
                "topicBankType", kind >= 0 && kind < 3 ? kind + 1 : -1, "topicBankState", p.state,
                "viewers", viewers.size(), "easyType", num(b, "easyType"), "isNew", p.state == 0 ? 1 : 0,
                "state", 0, "collect_or_error", type, "child", child);
    }

    /** Rows of a subject's top-level banks of one kind, limited to the marked topics of type 1/2. */
    private Object rows(Call c, Book bk, String kind, int type) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject b : banks.values()) {
            if (!b.has("parent") && num(b, "subjectId") == c.i("subjectId") && str(b, "type").equals(kind)) {
                Map<String, Object> r = row(bk, b, marked(bk, type), type);
                if (type == 0 || (int) r.get("topicNum") > 0) {
                    rows.add(r);
                }
            }
        }
        return BackendServer.page(c, rows);
    }

    private Object paperList(Call c) throws Fail {
        return rows(c, book(c), c.has("type") ? c.s("type") : c.s("topicBankType"), 0);
    }

    private Object markedPapers(Call c) throws Fail {
        return rows(c, userBook(c), c.s("topicBankType"), c.i("type"));
    }

    /** The favourites (type 2) or errors (type 1) of the owner, or null (type 0: all). */
    private static Set<Integer> marked(Book bk, int type) {
        return type == 1 ? new HashSet<>(bk.errors.keySet()) : type == 2 ? new HashSet<>(bk.collects) : null;
    }

    private Object topics(Call c) throws Fail {
        Book bk = book(c);
        JsonObject b = bank(c.i("topicBank"));
        List<Integer> ids = ids(b);
        Paper p = bk.papers.computeIfAbsent(num(b, "id"), k -> new Paper());
        if (c.i("state") == 2) {
            bk.recs.values().removeIf(r -> r.scope.startsWith("b") && ids.contains(r.topic));
            p.time = -1;
        }
        if (c.i("state") == 2 || p.state == 0) {
            p.state = 2;
        }
        return topicPage(c, bk, ids);
    }

    private Object markedTopics(Call c) throws Fail {
        int type = c.i("type");
        Book bk = type == 0 ? peek(c) : userBook(c);
        List<Integer> ids = c.i("topicBank") > 0 ? ids(bank(c.i("topicBank")))
                : select(t -> subject(t) == c.i("subjectId") && kind(t).equals(c.s("topicBankType")));
        if (type != 0) {
            ids.retainAll(marked(bk, type));
        }
        return topicPage(c, bk, ids);
    }

    private Object submitPaper(Call c) throws Fail {
        Book bk = book(c);
        JsonObject b = bank(c.i("topicBankId"));
        Paper p = bk.papers.computeIfAbsent(num(b, "id"), k -> new Paper());
        p.time = c.i("time") > 0 ? c.i("time") : -1; // 0: the paper's default duration
        p.state = ids(b).stream().allMatch(t -> !recs(bk, scope(t), t).isEmpty()) ? 1 : 2;
        return map("state", p.state, "score", n(ids(b).stream().mapToDouble(t -> score(recs(bk, scope(t), t))).sum()));
    }

    private Object remove(Call c) throws Fail {
        Book bk = userBook(c);
        Collection<Integer> set = c.i("type") == 1 ? bk.errors.keySet() : bk.collects;
        int before = set.size();
        set.removeAll(c.i("topicId") == -1 ? ids(bank(c.i("topicBank"))) : Collections.singleton(c.i("topicId")));
        return map("removed", before - set.size());
    }

    private Object clear(Call c) throws Fail {
        Book bk = userBook(c);
        int before = bk.collects.size();
        bk.collects.removeIf(id -> subject(id) == c.i("subjectId"));
        return map("removed", before - bk.collects.size());
    }

    private Object counts(Call c) throws Fail {
        Set<Integer> set = marked(userBook(c), c.i("type"));
        int[] n = new int[KINDS.size()];
        for (int id : select(t -> subject(t) == c.i("subjectId") && (set == null || set.contains(t)))) {
            n[KINDS.indexOf(kind(id))]++;
        }
        return map("chapterCount", n[0], "oldExamCount", n[1], "simulationCount", n[2], "dayCount", n[3],
                "dailyPracticeCount", n[3]);
    }

    private Test test(Book bk, int id) throws Fail {
        refuseIf(!bk.tests.containsKey(id), "随机测试不存在");
        return bk.tests.get(id);
    }

    /** The cover of the owner's open random test of a subject; a new one is drawn when none is open. */
    private Object cover(Call c) throws Fail {
        Book bk = book(c);
        int subject = c.i("subjectId");
        JsonObject spec = null;
        for (JsonElement e : s.data.getAsJsonArray("random")) {
            spec = num(e.getAsJsonObject(), "subjectId") == subject ? e.getAsJsonObject() : spec;
        }
        refuseIf(spec == null, "该科目暂无随机测试");
        Test t = bk.tests.values().stream().filter(o -> o.subject == subject && !o.done).findFirst().orElse(null);
        if (t == null) {
            t = new Test();
            t.id = nextTest++;
            t.subject = subject;
            t.name = str(spec, "name");
            String[] keys = {"single", "multiple", "case"};
            int[] types = {1, 2, 5};
            for (int k = 0; k < keys.length; k++) {
                int type = types[k];
                List<Integer> pool = select(id -> subject(id) == subject && !kind(id).equals("DAY")
                        && num(topics.get(id), "topicType") == type);
                Collections.shuffle(pool, random);
                t.topics.addAll(pool.subList(0, Math.min(pool.size(), num(spec, keys[k]))));
            }
            for (int id : t.topics) {
                t.all += points(topics.get(id));
            }
            t.pass = Math.round(t.all * spec.get("passRate").getAsDouble());
            bk.tests.put(t.id, t);
        }
        return map("id", t.id, "name", t.name, "allPoints", n(t.all), "passThePoints", n(t.pass),
                "difficultly", spec.get("difficultly").getAsDouble());
    }

    private Object submitRandom(Call c) throws Fail {
        Book bk = book(c);
        Test t = test(bk, c.i(c.has("randomTopicId") ? "randomTopicId" : "randomQuestionId"));
        if (!t.done) {
            t.done = true;
            t.points = bk.recs.values().stream().filter(r -> r.scope.equals("r" + t.id)).mapToDouble(r -> r.score).sum();
            bk.testRecords.computeIfAbsent(t.subject, k -> new ArrayList<>()).add(0, map("createDate", BackendServer.now(),
                    "allPoints", n(t.all), "passThePoints", n(t.pass), "points", n(t.points)));
        }
        return map("totalScore", (int) Math.round(t.points));
    }

    private Object randomRecords(Call c) throws Fail {
        String owner = c.ownerOrNull();
        if (!c.s("phone").isEmpty()) {
            Accounts.User u = s.accounts.byPhone(c.s("phone"));
            owner = u == null ? null : "u" + u.id;
        } else if (owner == null) {
            throw new Fail(BackendServer.EXPIRED, "登录已过期，请重新登录");
        }
        return books.getOrDefault(owner, new Book()).testRecords.getOrDefault(c.i("subjectId"), new ArrayList<>());
    }

    /** Today's daily question of a subject: its DAY topics in turn, one a day; -1 if none. */
    private int todays(int subject) {
        List<Integer> ids = select(t -> subject(t) == subject && kind(t).equals("DAY"));
        return ids.isEmpty() ? -1 : ids.get((int) (LocalDate.now().toEpochDay() % ids.size()));
    }

    private Object clockIn(Call c) {
        int subject = c.has("subjectId") ? c.i("subjectId") : c.json.keySet().stream().findFirst().map(c::i).orElse(0);
        List<Accounts.User> ranked = new ArrayList<>();
        s.accounts.users.values().stream().filter(u -> days(u, subject).size() > 0).forEach(ranked::add);
        ranked.sort((a, b) -> days(b, subject).size() - days(a, subject).size());
        List<Object> list = new ArrayList<>();
        for (Accounts.User u : ranked.subList(0, Math.min(20, ranked.size()))) {
            list.add(map("headPortrait", u.avatar, "trueName", u.nickname, "daysAll", days(u, subject).size()));
        }
        Accounts.User u = c.userOrNull();
        Object own = null;
        if (u != null) {
            TreeSet<String> d = days(u, subject);
            int streak = 0;
            LocalDate day = LocalDate.now().minusDays(d.contains(today()) ? 0 : 1);
            while (d.contains(day.minusDays(streak).toString())) {
                streak++;
            }
            int rank = ranked.indexOf(u) + 1;
            own = map("clockState", d.contains(today()) ? 1 : 0, "headPortrait", u.avatar, "trueName", u.nickname,
                    "daysHeld", streak, "daysAll", d.size(), "orOnTheList", rank > 0 ? "第" + rank + "名" : "未上榜");
        }
        return map("ownClockInfo", own, "clockList", list);
    }

    private TreeSet<String> days(Accounts.User u, int subject) {
        return books.getOrDefault("u" + u.id, new Book()).clock.getOrDefault(subject, new TreeSet<>());
    }

    /** topic -> right, over the owner's latest answer to each topic (and case child) in a subject. */
    private Map<Integer, Boolean> stats(Book bk, int subject, String kind, String datePrefix) {
        Map<String, Integer> latest = new LinkedHashMap<>();
        for (Rec r : bk.recs.values()) {
            if (subject(r.topic) == subject && (kind == null || kind.equals(kind(r.topic))) && r.date.startsWith(datePrefix)) {
                latest.put(r.topic + ":" + r.child, r.result);
            }
        }
        Map<Integer, Boolean> result = new HashMap<>();
        latest.forEach((k, v) -> result.merge(Integer.valueOf(k.split(":")[0]), v == 1, Boolean::logicalAnd));
        return result;
    }
}
