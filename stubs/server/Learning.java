// Server stand-in (see README): the e-learning routes: learning columns and their videos, watch
// history, the scores that watching, reading and quizzes earn, and the ranks they give.
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Learning {

    static void register() {
        Server.ROUTES.put("/academyService/userAdmy/findUserScoreRank", Learning::scoreRank);
        Server.ROUTES.put("/academyService/videoColumn/findColumnList", Learning::columns);
        Server.ROUTES.put("/academyService/video/appGetPageVideoListsByVideoId", Learning::videos);
        Server.ROUTES.put("/academyService/detail/watchVideoScore", Learning::watchScore);
        Server.ROUTES.put("/academyService/detail/videoLearningDurationScore", Learning::durationScore);
        Server.ROUTES.put("/academyService/video/saveUserBrowsingHistory", Learning::saveHistory);
        Server.ROUTES.put("/academyService/video/findUserBrowsingHistory", Learning::history);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String str(Map<String, Object> r, String field) {
        Object v = r.get(field);
        return v == null ? "" : String.valueOf(v);
    }

    static long num(Map<String, Object> r, String field) {
        Object v = r.get(field);
        return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v));
    }

    /** the user's earned (positive) and spent (negative) scores */
    private static long[] scores(String userId) {
        String year = String.valueOf(LocalDate.now().getYear());
        long total = 0, thisYear = 0, spent = 0;
        for (Map<String, Object> s : Server.store.select("learnScores", s -> userId.equals(str(s, "userId")))) {
            long v = num(s, "score");
            if (v < 0) {
                spent -= v;
            } else {
                total += v;
                if (str(s, "createTime").startsWith(year)) thisYear += v;
            }
        }
        return new long[]{total, thisYear, spent};
    }

    /** 1 + the number of the given users with a higher total */
    private static long rank(List<Map<String, Object>> users, long total) {
        long rank = 1;
        for (Map<String, Object> u : users) {
            if (scores(str(u, "id"))[0] > total) rank++;
        }
        return rank;
    }

    /** the user's scores, what is left to spend, and the ranks in the company and the department */
    private static Object scoreRank(Server.Request r) {
        Map<String, Object> me = Server.store.find("users", "id", r.param("userId"));
        if (me == null) return Server.office(1, "用户不存在", null);
        long[] s = scores(r.param("userId"));
        List<Map<String, Object>> all = Server.store.select("users", u -> true);
        List<Map<String, Object>> dept = Server.store.select("users", u -> str(u, "organizationId").equals(str(me, "organizationId")));
        long companyRank = rank(all, s[0]);
        long deptRank = rank(dept, s[0]);
        long left = s[0] - s[2];
        return Server.office(0, "success", Server.map("userTotalScore", s[0], "userYearScore", s[1],
                "exchangeTotalScore", s[0], "exchangeScore", left, "exchangedScore", s[2], "learningScore", s[0],
                "exchangeProgress", s[0] == 0 ? 0.0 : (double) left / s[0],
                "exchangeScoreProgress", s[0] == 0 ? 0.0 : (double) s[2] / s[0],
                "companyRank", companyRank, "companyRankProgress", (double) (all.size() - companyRank + 1) / all.size(),
                "deptRank", deptRank, "deptRankProgress", (double) (dept.size() - deptRank + 1) / dept.size()));
    }

    private static Object columns(Server.Request r) {
        return Server.office(0, "success", Server.store.select("videoColumns", c -> true));
    }

    /**
     * a page (pageNumber from 0) of a column's videos; for a video's id, its episodes (a single
     * video is its own one episode)
     */
    private static Object videos(Server.Request r) {
        String id = r.param("videoId");
        List<Map<String, Object>> rows = Server.store.select("videos", v -> id.equals(str(v, "columnId")));
        if (rows.isEmpty()) {
            rows = Server.store.select("videoChapters", v -> id.equals(str(v, "videoId")));
        }
        if (rows.isEmpty()) {
            rows = Server.store.select("videos", v -> id.equals(str(v, "videoId")) && !"1".equals(str(v, "videoType")));
        }
        if (rows.isEmpty() && Server.store.find("videos", "videoId", id) == null) {
            return Server.office(1, "视频不存在", null);
        }
        int size = r.intParam("pageSize", Server.PAGE);
        return Server.office(0, "success", Store.page(rows, r.intParam("pageNumber", 0) * size, size));
    }

    /** the rule's score once per user and video */
    private static Object watchScore(Server.Request r) {
        String userId = r.param("userId"), ruleId = r.param("ruleId"), videoId = r.param("comprehensiveId");
        if (userId.isEmpty() || ruleId.isEmpty()) return Server.office(1, "参数不全", null);
        Map<String, Object> rule = Server.store.find("learnRules", "id", ruleId);
        if (rule == null) return Server.office(1, "规则不存在", null);
        if (!Server.store.select("learnScores", s -> userId.equals(str(s, "userId")) && ruleId.equals(str(s, "ruleId"))
                && videoId.equals(str(s, "comprehensiveId"))).isEmpty()) {
            return Server.office(0, "已得过分", null);
        }
        return Server.office(0, "success", addScore(userId, ruleId, videoId, num(rule, "score")));
    }

    /** the rule's score for each full `conditions` seconds watched */
    private static Object durationScore(Server.Request r) {
        String userId = r.param("userId"), ruleId = r.param("ruleId");
        if (userId.isEmpty() || ruleId.isEmpty()) return Server.office(1, "参数不全", null);
        Map<String, Object> rule = Server.store.find("learnRules", "id", ruleId);
        if (rule == null) return Server.office(1, "规则不存在", null);
        long score = r.intParam("time", 0) / num(rule, "conditions") * num(rule, "score");
        if (score == 0) return Server.office(0, "未满时长", null);
        return Server.office(0, "success", addScore(userId, ruleId, r.param("comprehensiveId"), score));
    }

    static Map<String, Object> addScore(String userId, String ruleId, String about, long score) {
        return Server.store.insert("learnScores", Server.map("userId", userId, "ruleId", ruleId,
                "comprehensiveId", about, "score", score, "createTime", now()));
    }

    /** a watched video (JSON body; the user from the userId header) */
    private static Object saveHistory(Server.Request r) {
        String userId = r.header("userId");
        String videoId = r.param("videoId");
        if (userId.isEmpty() || videoId.isEmpty()) return Server.office(1, "参数不全", null);
        Server.store.insert("videoHistory", Server.map("userId", userId, "videoId", videoId,
                "videoDepositType", r.param("videoDepositType"), "chapterVideoId", r.param("chapterVideoId"), "createTime", now()));
        return Server.office(0, "success", null);
    }

    /** the videos the user watched, last watched first, each once */
    private static Object history(Server.Request r) {
        String userId = r.param("userId");
        List<Map<String, Object>> seen = Server.store.select("videoHistory", h -> userId.equals(str(h, "userId")));
        seen.sort(Comparator.comparingLong((Map<String, Object> h) -> num(h, "id")).reversed());
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> h : seen) ids.add(str(h, "videoId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> v = Server.store.find("videos", "videoId", id);
            if (v != null) rows.add(v);
        }
        int size = r.intParam("pageSize", Server.PAGE);
        return Server.office(0, "success", Store.page(rows, r.intParam("pageNumber", 0) * size, size));
    }
}
