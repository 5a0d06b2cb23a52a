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
        Server.ROUTES.put("/academyService/userAdmy/finByUserCountScoreRank", Learning::ranking);
        Server.ROUTES.put("/academyService/videoColumn/findColumnList", Learning::columns);
        Server.ROUTES.put("/academyService/video/appGetPageVideoListsByVideoId", Learning::videos);
        Server.ROUTES.put("/academyService/detail/watchVideoScore", Learning::watchScore);
        Server.ROUTES.put("/academyService/detail/videoLearningDurationScore", Learning::durationScore);
        Server.ROUTES.put("/academyService/video/saveUserBrowsingHistory", Learning::saveHistory);
        Server.ROUTES.put("/academyService/video/findUserBrowsingHistory", Learning::history);
        Server.ROUTES.put("/academyService/userBrowse/findBrowseHistory", Learning::readingList);
        Server.ROUTES.put("/academyService/userBrowse/saveBrowse", Learning::saveBrowse);
        Server.ROUTES.put("/academyService/examinationUserPaperQuestions/getNewList", Learning::questions);
        Server.ROUTES.put("/academyService/examinationUserPaper/submitPaper", Learning::submitPaper);
        Server.ROUTES.put("/academyService/examinationUserPaperQuestions/getMaxRightNumber", Learning::maxRight);
        Server.ROUTES.put("/academyService/examinationUserPaperQuestions/addResponderNumberRecord", Learning::responderRecord);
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
        // what is left to spend is the mall's balance, which exchanges and gifts change
        long left = Mall.balance(r.param("userId"));
        s[2] = s[0] - left;
        return Server.office(0, "success", Server.map("userTotalScore", s[0], "userYearScore", s[1],
                "exchangeTotalScore", s[0], "exchangeScore", left, "exchangedScore", s[2], "learningScore", s[0],
                "exchangeProgress", s[0] == 0 ? 0.0 : (double) left / s[0],
                "exchangeScoreProgress", s[0] == 0 ? 0.0 : (double) s[2] / s[0],
                "companyRank", companyRank, "companyRankProgress", (double) (all.size() - companyRank + 1) / all.size(),
                "deptRank", deptRank, "deptRankProgress", (double) (dept.size() - deptRank + 1) / dept.size()));
    }

    /** everyone by total (type 1) or this year's score (type 2), best first, with my place in it */
    private static Object ranking(Server.Request r) {
        Map<String, Object> me = Server.store.find("users", "id", r.param("userId"));
        if (me == null) return Server.office(1, "用户不存在", null);
        int which = "2".equals(r.param("type")) ? 1 : 0;
        List<Map<String, Object>> users = Server.store.select("users", u -> true);
        users.sort(Comparator.comparingLong((Map<String, Object> u) -> -scores(str(u, "id"))[which])
                .thenComparingLong(u -> num(u, "id")));
        long mine = scores(str(me, "id"))[which];
        long rank = 1, dRank = 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : users) {
            long s = scores(str(u, "id"))[which];
            if (s > mine) {
                rank++;
                if (str(u, "organizationId").equals(str(me, "organizationId"))) dRank++;
            }
            rows.add(Server.map("userName", u.get("userName"), "userTotalScore", String.valueOf(s), "photo", u.get("photo")));
        }
        return Server.office(0, "success", Server.map("userTotalScore", String.valueOf(mine), "rank", String.valueOf(rank),
                "dRank", String.valueOf(dRank), "userList", rows));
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

    /** an earned score; it is also the mall's to spend */
    static Map<String, Object> addScore(String userId, String ruleId, String about, long score) {
        Mall.earn(userId, score);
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

    private static boolean read(String userId, String relationId) {
        return !Server.store.select("userBrowse", b -> userId.equals(str(b, "userId")) && relationId.equals(str(b, "relationId"))).isEmpty();
    }

    /** what a paper asks to read or watch first, each with status 1 once the user opened it */
    private static Object readingList(Server.Request r) {
        String userId = r.param("userId");
        if (Server.store.find("papers", "id", r.param("paperId")) == null) return Server.office(1, "试卷不存在", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> item : Server.store.select("paperReadings", i -> r.param("paperId").equals(str(i, "paperId")))) {
            rows.add(Server.map("id", str(item, "relationId"), "title", item.get("title"),
                    "relationType", item.get("relationType"), "status", read(userId, str(item, "relationId")) ? 1 : 0));
        }
        return Server.office(0, "success", rows);
    }

    private static Object saveBrowse(Server.Request r) {
        String userId = r.param("userId"), relationId = r.param("relationId");
        if (userId.isEmpty() || relationId.isEmpty()) return Server.office(1, "参数不全", null);
        if (!read(userId, relationId)) {
            Server.store.insert("userBrowse", Server.map("userId", userId, "relationId", relationId, "createTime", now()));
        }
        return Server.office(0, "success", null);
    }

    /** a paper's questions with their options and right answers */
    private static Object questions(Server.Request r) {
        String paperId = r.param("paperId");
        if (Server.store.find("papers", "id", paperId) == null) return Server.office(1, "试卷不存在", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> q : Server.store.select("paperQuestions", q -> paperId.equals(str(q, "paperId")))) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(q);
            row.put("userAnswer", new ArrayList<>());
            rows.add(row);
        }
        return Server.office(0, "success", rows);
    }

    /** the question's answer is right when it names the right keys (blanks: the right words in order) */
    @SuppressWarnings("unchecked")
    static boolean right(Map<String, Object> q, List<Object> answer) {
        List<Map<String, Object>> rightAnswer = (List<Map<String, Object>>) q.get("rightAnswer");
        List<String> want = new ArrayList<>();
        List<String> got = new ArrayList<>();
        boolean blanks = "3".equals(str(q, "type"));
        for (Map<String, Object> a : rightAnswer) want.add(str(a, blanks ? "value" : "key"));
        for (Object a : answer) got.add(String.valueOf(a).trim());
        if (!blanks) {
            java.util.Collections.sort(want);
            java.util.Collections.sort(got);
        }
        return want.equals(got);
    }

    /** scores a paper: the fractions of the right questions; passing earns the paper's integral once */
    @SuppressWarnings("unchecked")
    private static Object submitPaper(Server.Request r) {
        String userId = r.param("userId"), paperId = r.param("paperId");
        Map<String, Object> paper = Server.store.find("papers", "id", paperId);
        if (userId.isEmpty() || paper == null || r.param("answers").isEmpty()) return Server.office(1, "参数不全", null);
        Map<String, List<Object>> answers = new java.util.HashMap<>();
        for (Object o : (List<Object>) Json.parse(r.param("answers"))) {
            Map<String, Object> a = (Map<String, Object>) o;
            answers.put(str(a, "questionId"), (List<Object>) a.get("answer"));
        }
        long score = 0, rightNumber = 0;
        List<Map<String, Object>> qs = Server.store.select("paperQuestions", q -> paperId.equals(str(q, "paperId")));
        for (Map<String, Object> q : qs) {
            List<Object> a = answers.getOrDefault(str(q, "id"), new ArrayList<>());
            if (right(q, a)) {
                score += num(q, "fraction");
                rightNumber++;
            }
        }
        boolean pass = score >= num(paper, "passScore");
        long integral = 0;
        if (pass && Server.store.select("learnScores", s -> userId.equals(str(s, "userId")) && "exam".equals(str(s, "ruleId"))
                && paperId.equals(str(s, "comprehensiveId"))).isEmpty()) {
            integral = num(paper, "integral");
            addScore(userId, "exam", paperId, integral);
        }
        Server.store.insert("examRecords", Server.map("userId", userId, "paperId", paperId, "score", score,
                "pass", pass ? "1" : "0", "answers", r.param("answers"), "createTime", now()));
        return Server.office(0, "success", Server.map("score", score, "pass", pass ? "1" : "0", "integral", integral,
                "yearIntegral", scores(userId)[1], "rightNumber", rightNumber, "total", qs.size()));
    }

    /** the user's best quiz round (BaseInfo: the number in msg) */
    private static Object maxRight(Server.Request r) {
        String userId = r.param("userId");
        if (userId.isEmpty()) return Server.map("code", 1, "success", "参数不全", "msg", "");
        long best = 0;
        for (Map<String, Object> rec : Server.store.select("responderRecords", x -> userId.equals(str(x, "userId")))) {
            best = Math.max(best, num(rec, "rightNumber"));
        }
        return Server.map("code", 0, "success", "success", "msg", String.valueOf(best));
    }

    /** a quiz round's number of right answers */
    private static Object responderRecord(Server.Request r) {
        String userId = r.param("userId");
        int right = r.intParam("rightNumberStr", -1);
        if (userId.isEmpty() || right < 0) return Server.map("code", 1, "success", "参数不全", "msg", "");
        Server.store.insert("responderRecords", Server.map("userId", userId, "rightNumber", right, "createTime", now()));
        return Server.map("code", 0, "success", "success", "msg", String.valueOf(right));
    }
}
