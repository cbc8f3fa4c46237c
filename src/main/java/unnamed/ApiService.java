/*
 * Declares the Retrofit calls, each a POST returning an RxJava Observable of a BaseResult. A
 * method annotated with @POST(PATH) always goes to that one fixed relative path. A bare @POST
 * takes its address from the caller through @Url. Many methods share both the path and the
 * RequestBody parameter type, so nothing in this interface tells them apart. Whatever separates
 * them has to travel in the body the caller builds or in headers added outside these declarations.
 */
package unnamed;

import com.renraria.zcpromotion.bean.BaseResult;
import com.renraria.zcpromotion.bean.ClockBean;
import com.renraria.zcpromotion.bean.CommonAnswerBean;
import com.renraria.zcpromotion.bean.CommonPaperBean;
import com.renraria.zcpromotion.bean.CommonTopicBean;
import com.renraria.zcpromotion.bean.ErrorCollectionCountBean;
import com.renraria.zcpromotion.bean.FileTokenBean;
import com.renraria.zcpromotion.bean.HandRandomInBean;
import com.renraria.zcpromotion.bean.HomeAuditionBean;
import com.renraria.zcpromotion.bean.HomeBannerBean;
import com.renraria.zcpromotion.bean.IntentionBean;
import com.renraria.zcpromotion.bean.IntentionSubjectBean;
import com.renraria.zcpromotion.bean.ListBaseResult;
import com.renraria.zcpromotion.bean.MyScoreInfoBean;
import com.renraria.zcpromotion.bean.NewsBean;
import com.renraria.zcpromotion.bean.OpinionBean;
import com.renraria.zcpromotion.bean.RandomRecordBean;
import com.renraria.zcpromotion.bean.StudyProgressBean;
import com.renraria.zcpromotion.bean.StudyRecordBean;
import com.renraria.zcpromotion.bean.TopicAllBean;
import com.renraria.zcpromotion.bean.TopicBean;
import com.renraria.zcpromotion.bean.TopicCoverBean;
import com.renraria.zcpromotion.bean.UserInfo;
import com.renraria.zcpromotion.bean.VersionInfo;
import com.renraria.zcpromotion.bean.VideoDetail;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's server calls. Most pass the one path "/auth/user/current" as @Url; the others post to
 * it too. Each request names its method in a header (MyApp adds it), and the server answers by
 * that name.
 */
public interface ApiService {
    /**
     * With no leading slash the path is resolved under the base URL's own path; a base ending in
     * /api/ gives /api/auth/user/current.
     */
    String PATH = "auth/user/current";

    // Account
    @POST(PATH)
    Observable<BaseResult> sendSms(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> sendSmsCode(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<UserInfo>> register(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<UserInfo>> loginByPassword(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<UserInfo>> loginWithCode(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<UserInfo>> loginByCode(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<UserInfo>> quickLogin(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<UserInfo>> quickBindPhone(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> forgetPassword(@Body RequestBody body);

    /**
     * A full URL passed here replaces the base URL; a relative one is resolved against it.
     */
    @POST
    Observable<BaseResult> changePassword(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResult> changeUserInfo(@Url String url, @Body RequestBody body);

    /**
     * Sent as a POST like every other method here.
     */
    @POST
    Observable<BaseResult> putJson(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResult> postJson(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> logout();

    @POST(PATH)
    Observable<BaseResult> cancelAccount();

    /**
     * Only the address varies; the body is empty.
     */
    @POST
    Observable<BaseResult<UserInfo>> getUserInfo(@Url String url);

    @POST
    Observable<BaseResult> postCurrentUser(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResult> updateCurrentUser(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<FileTokenBean>> getFileToken(@Body RequestBody body);

    // Catalog and home
    @POST(PATH)
    Observable<BaseResult<List<IntentionSubjectBean>>> getIntentionSubjects();

    /**
     * Same result type as getIntentionSubjects, but at a caller-given address.
     */
    @POST
    Observable<BaseResult<List<IntentionSubjectBean>>> getCurrentUser(@Url String url);

    /**
     * Also a POST, despite its name.
     */
    @POST
    Observable<BaseResult<List<IntentionSubjectBean>>> get(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<List<IntentionBean>>> getIntentionList();

    @POST(PATH)
    Observable<BaseResult<VersionInfo>> getVersionInfo(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<VersionInfo>> checkVersion(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<List<HomeBannerBean>>> getHomeBanners(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<List<HomeAuditionBean>>> getHomeAuditions(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<List<HomeAuditionBean>>> getAuditionList(@Body RequestBody body);

    /** getHomeAuditions paged: pageNum, pageSize, intentionId. */
    @POST(PATH)
    Observable<BaseResult<ListBaseResult<HomeAuditionBean>>> getAuditionPage(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<MyScoreInfoBean>> getMyScoreInfo(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> updateExamTime(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<VideoDetail>> getVideoDetail(@Body RequestBody body);

    /**
     * The query parameter is appended to the path, so subjectId 7 posts to
     * auth/user/current?subjectId=7 with an empty body.
     */
    @POST(PATH)
    Observable<BaseResult<ClockBean>> getClockIn(@Query("subjectId") int subjectId);

    // Paper lists
    @POST
    Observable<BaseResult<CommonPaperBean>> getChapters(@Url String url, @Body RequestBody body);

    /**
     * Several calls come in pairs, one taking a caller-given URL and a "Guest" one fixed to PATH;
     * the two take the same body type and expect the same result type.
     */
    @POST(PATH)
    Observable<BaseResult<CommonPaperBean>> getGuestChapters(@Body RequestBody body);

    @POST
    Observable<BaseResult<CommonPaperBean>> postPaperListWithUrl(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<CommonPaperBean>> postPaperList(@Body RequestBody body);

    @POST
    Observable<BaseResult<CommonPaperBean>> getRecordChapters(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResult<CommonPaperBean>> postPaperListByType(@Url String url, @Body RequestBody body);

    /**
     * Overloads the one-argument post further down; Java picks between them by the argument list,
     * and only this one declares a typed result.
     */
    @POST
    Observable<BaseResult<ErrorCollectionCountBean>> post(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResult> postToUrl(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResult> removeFromCollectOrError(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<TopicCoverBean>> postCoverInfo(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<List<RandomRecordBean>>> getRandomRecords(@Body RequestBody body);

    // Topics
    @POST
    Observable<BaseResult<CommonTopicBean>> getTopics(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<CommonTopicBean>> getTopicsGuest(@Body RequestBody body);

    @POST
    Observable<BaseResult<CommonTopicBean>> getCollectOrErrorTopics(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<TopicAllBean>> getRandomTopics(@Body RequestBody body);

    @POST
    Observable<BaseResult<List<TopicBean>>> getConsolidateTopics(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResult<TopicBean>> getClockInTopic(@Url String url, @Body RequestBody body);

    /**
     * The URL form's result is typed as BaseResult<String>, while the body-only overload that
     * follows declares no data type.
     */
    @POST
    Observable<BaseResult<String>> collectTopic(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> collectTopic(@Body RequestBody body);

    /**
     * submitAnswer, submitCaseAnswer and submitPaper each have a Guest counterpart fixed to PATH
     * with the same body type.
     */
    @POST
    Observable<BaseResult> submitAnswer(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> submitAnswerGuest(@Body RequestBody body);

    @POST
    Observable<BaseResult> submitCaseAnswer(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> submitCaseAnswerGuest(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> submitRandomAnswer(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> submitTopicAnswer(@Body RequestBody body);

    @POST
    Observable<BaseResult> submitPaper(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> submitPaperGuest(@Body RequestBody body);

    @POST
    Observable<BaseResult> postWithAuth(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> post(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> submitRandomPaper(@Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> submitRandomPaperGuest(@Body RequestBody body);

    /**
     * Pairs with postRandom: a caller-given URL here, the fixed path there, both typed as
     * HandRandomInBean.
     */
    @POST
    Observable<BaseResult<HandRandomInBean>> postRandomWithAuth(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult<HandRandomInBean>> postRandom(@Body RequestBody body);

    @POST
    Observable<BaseResult> consolidateTopic(@Url String url, @Body RequestBody body);

    // Me
    @POST
    Observable<BaseResult<StudyRecordBean>> getStudyRecord(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResult<StudyProgressBean>> getStudyProgress(@Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResult<OpinionBean>> getOpinionList(@Url String url, @Body RequestBody body);

    @POST(PATH)
    Observable<BaseResult> submitOpinion(@Body RequestBody body);

    /**
     * Returns a ListBaseResult page of NewsBean, the same wrapper getAuditionPage uses.
     */
    @POST
    Observable<BaseResult<ListBaseResult<NewsBean>>> postMessages(@Url String url, @Body RequestBody body);

    /**
     * The element type matches what AnswerAdapter takes.
     */
    @POST(PATH)
    Observable<BaseResult<List<CommonAnswerBean>>> postCommonAnswers(@Body RequestBody body);
}
