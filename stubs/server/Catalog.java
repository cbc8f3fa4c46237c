/*
 * Stand-in backend (see BackendServer): intentions and subjects, banners, courses and their video
 * details, the latest app version and its file, common answers.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import server.BackendServer.Call;

import static java.nio.charset.StandardCharsets.UTF_8;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.num;
import static server.BackendServer.str;

class Catalog {
    final BackendServer s;
    private final Map<Integer, Integer> viewers = new HashMap<>();

    Catalog(BackendServer s) {
        this.s = s;
        s.on(c -> s.data.get("intentions"), "getIntentionSubjects", "getCurrentUser");
        s.on(c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject i : each("intentions")) {
                list.add(map("id", num(i, "id"), "name", str(i, "name")));
            }
            return list;
        }, "getIntentionList");
        s.on(c -> {
            JsonObject v = s.data.getAsJsonObject("version");
            int code = c.i("versionCode");
            return map("versionNo", str(v, "versionNo"), "newState", code >= num(v, "versionCode") ? "YES" : "NO",
                    "forceUpdate", code < num(v, "minVersionCode") ? "YES" : "NO",
                    "url", c.base() + apkPath(), "content", str(v, "content"));
        }, "getVersionInfo", "checkVersion");
        s.on(c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject b : each("banners")) {
                if (num(b, "categoryId") == c.i("categoryId")) {
                    list.add(map("content", str(b, "content"), "url", c.base() + "/img/" + str(b, "img")));
                }
            }
            return list;
        }, "getHomeBanners");
        s.on(c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject o : each("courses")) {
                if (num(o, "intentionId") == c.i("intentionId")) {
                    list.add(audition(c, o));
                }
            }
            return c.has("pageNum") ? BackendServer.page(c, list) : list;
        }, "getHomeAuditions", "getAuditionList", "getAuditionPage");
        s.on(c -> {
            int id = c.i("id") > 1000 ? c.i("id") - 1000 : c.i("id"); // the app sends media_id when id is 0
            for (JsonObject o : each("courses")) {
                if (num(o, "id") == id) {
                    viewers.merge(id, 1, Integer::sum);
                    return map("details", str(o, "details"), "labelIntroduce", str(o, "teacherIntroduce"));
                }
            }
            throw fail("课程不存在");
        }, "getVideoDetail");
        s.on(c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject a : each("commonAnswers")) {
                if (!c.has("type") || num(a, "type") == c.i("type")) {
                    list.add(map("title", str(a, "title"), "synopsis", str(a, "synopsis"),
                            "details", str(a, "details"), "createDateStr", str(a, "createDateStr")));
                }
            }
            return BackendServer.page(c, list).get("datas");
        }, "postCommonAnswers");
    }

    private Map<String, Object> audition(Call c, JsonObject o) {
        int id = num(o, "id");
        String intention = "";
        for (JsonObject i : each("intentions")) {
            if (num(i, "id") == num(o, "intentionId")) {
                intention = str(i, "name");
            }
        }
        String picture = c.base() + "/img/course-" + id + ".png";
        return map("id", id, "media_id", 1000 + id, "name", str(o, "name"), "vedioName", str(o, "name"),
                "teacherName", str(o, "teacher"), "teacher_name", str(o, "teacher"),
                "teacherIntroduce", str(o, "teacherIntroduce"), "vedioDetails", str(o, "details"),
                "vedioEnclosure", picture, "defaultMediaImage", picture,
                "vedioUrl", c.base() + "/media/course-" + id + ".mp4", "ccId", "CC" + (1000 + id),
                "intentionName", intention, "viewers", viewers.getOrDefault(id, 0));
    }

    List<JsonObject> each(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    String apkPath() {
        return "/download/zcpromotion-" + str(s.data.getAsJsonObject("version"), "versionNo") + ".apk";
    }

    byte[] apk() {
        return ("zcpromotion " + str(s.data.getAsJsonObject("version"), "versionNo")).getBytes(UTF_8);
    }
}
