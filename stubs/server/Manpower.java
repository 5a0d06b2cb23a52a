// Server stand-in (see README): the routes of one area of the app: news, manpower (recruit,
// training, teaching, advisory, résumés), tenders and maintenance.
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the news, courses, teaching-video, advisory, tender, recruiting, résumé and repair paths
 * onto handlers in Server.ROUTES, which exist only once register has run. The handlers read and
 * write Server.store tables and wrap each answer with Server.portal or Server.portalPage.
 * Sign-ups, bids and applications are rows holding the user's id under userid and the target row's
 * id under ref. mine and similar handlers follow those rows back to the target. Form posts that
 * may be multipart are read through fields.
 */
final class Manpower {

    static void register() {
        Server.ROUTES.put("/api/information/list", Manpower::newsList);
        Server.ROUTES.put("/api/information/news/*", r -> detail("news", r.rest));
        Server.ROUTES.put("/api/information/info", r -> detail("news", r.param("id")));
        Server.ROUTES.put("/api/cultivate/list", r -> Server.portalPage(r, search("cultivates", r, "title")));
        Server.ROUTES.put("/api/teaching/train/*", r -> detail("cultivates", r.rest));
        Server.ROUTES.put("/api/cultivate/info", r -> detail("cultivates", r.param("id")));
        Server.ROUTES.put("/api/cultivate/submit", Manpower::cultivateSubmit);
        Server.ROUTES.put("/api/myself/cultivate", r -> mine(r, "cultivate_signups", "cultivates"));
        Server.ROUTES.put("/api/teaching/list", r -> Server.portalPage(r, search("teachings", r, "title")));
        Server.ROUTES.put("/api/TeachingInfo", Manpower::teachingInfo);
        Server.ROUTES.put("/api/commentlist", Manpower::comments);
        Server.ROUTES.put("/api/consult", r -> detail("consult", "1"));
        Server.ROUTES.put("/api/consult/submit", Manpower::consultSubmit);
        Server.ROUTES.put("/api/tender/list", r -> Server.portalPage(r, search("tenders", r, "title")));
        Server.ROUTES.put("/api/tender/bid/*", r -> detail("tenders", r.rest));
        Server.ROUTES.put("/api/tender/info", r -> detail("tenders", r.param("id")));
        Server.ROUTES.put("/api/tender/submit", Manpower::tenderSubmit);
        Server.ROUTES.put("/api/myself/tender", Manpower::myTenders);
        Server.ROUTES.put("/api/myself/tender/bids", Manpower::tenderBids);
        Server.ROUTES.put("/api/myself/competitive", Manpower::competitive);
        Server.ROUTES.put("/buser/bid/info", r -> detail("tender_bids", r.param("id")));
        Server.ROUTES.put("/api/myself/maintain", Manpower::myRepairs);
        Server.ROUTES.put("/api/recruit/list", r -> Server.portalPage(r, search("recruits", r, "position")));
        Server.ROUTES.put("/api/recruit/recruit/*", r -> detail("recruits", r.rest));
        Server.ROUTES.put("/api/recruit/apply", Manpower::recruitApply);
        Server.ROUTES.put("/api/myself/recruit", r -> mine(r, "recruit_applies", "recruits"));
        Server.ROUTES.put("/api/myself/resume", Manpower::resume);
        Server.ROUTES.put("/api/myself/resume/save", Manpower::saveResume);
        Server.ROUTES.put("/resume/h5", r -> detail("resumes", r.param("id")));
        Server.ROUTES.put("/api/myself/recruitment", Manpower::myRecruitment);
        Server.ROUTES.put("/api/myself/recruitment/add", Manpower::releaseJob);
        Server.ROUTES.put("/api/myself/recruitment/resumes", Manpower::receivedResumes);
        Server.ROUTES.put("/api/myself/repair/detail", Manpower::repair);
        Server.ROUTES.put("/api/myself/repair/add", Manpower::addRepair);
    }

    /** one record by id, errcode 1 when unknown */
    static Object detail(String table, String id) {
        Map<String, Object> row = Server.store.find(table, "id", id);
        if (row == null) return Server.portal(1, "记录不存在", null);
        return Server.portal(0, "ok", row);
    }

    static boolean is(Map<String, Object> row, String field, String value) {
        return value.equals(String.valueOf(row.get(field)));
    }

    /** rows whose field holds the search text and whose type is the requested one (none or -1: all) */
    static List<Map<String, Object>> search(String table, Server.Request r, String field) {
        String text = r.param("search");
        int type = r.intParam("type", 0);
        return Server.store.select(table, row -> String.valueOf(row.get(field)).contains(text)
                && (type <= 0 || is(row, "type", String.valueOf(type))));
    }

    /** the rows of table that the signed-in user has a record of in links (field "ref"), as a page */
    static Object mine(Server.Request r, String links, String table) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> link : Server.store.select(links, l -> is(l, "userid", String.valueOf(user.get("id"))))) {
            Map<String, Object> row = Server.store.find(table, "id", String.valueOf(link.get("ref")));
            if (row != null) rows.add(row);
        }
        return Server.portalPage(r, rows);
    }

    /** the first of the named parameters that is empty, or null */
    static String missing(Server.Request r, String... names) {
        for (String n : names) {
            if (r.param(n).isEmpty()) return n;
        }
        return null;
    }

    /** a course sign-up: once per user and course; the course counts it */
    private static Object cultivateSubmit(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String lack = missing(r, "id", "linkman", "sex", "idcard", "phone", "education", "profession", "workplace",
                "workplace_type", "department", "job", "qq", "train_type");
        if (lack != null) return Server.portal(1, "缺少" + lack, null);
        Map<String, Object> course = Server.store.find("cultivates", "id", r.param("id"));
        if (course == null) return Server.portal(1, "课程不存在", null);
        String userid = String.valueOf(user.get("id"));
        if (!Server.store.select("cultivate_signups", l -> is(l, "userid", userid) && is(l, "ref", r.param("id"))).isEmpty()) {
            return Server.portal(1, "已报名该课程", null);
        }
        Map<String, Object> signup = Server.map("userid", userid, "ref", r.param("id"));
        for (String n : new String[]{"linkman", "sex", "idcard", "phone", "education", "profession", "workplace",
                "workplace_type", "department", "job", "qq", "train_type"}) {
            signup.put(n, r.param(n));
        }
        Server.store.insert("cultivate_signups", signup);
        course.put("status", ((Number) course.get("status")).longValue() + 1);
        return Server.portal(0, "报名成功", null);
    }

    /** a teaching video for its player, under the keys the player reads */
    private static Object teachingInfo(Server.Request r) {
        Map<String, Object> t = Server.store.find("teachings", "id", r.param("id"));
        if (t == null) return Server.portal(1, "视频不存在", null);
        String id = String.valueOf(t.get("id"));
        int comments = Server.store.select("teaching_comments", c -> is(c, "teaching", id)).size();
        return Server.portal(0, "ok", Server.map("Id", t.get("id"), "Url", t.get("url"), "Avatar", t.get("avatar"),
                "Commen", String.valueOf(comments), "People", String.valueOf(t.get("teachnumber")),
                "Explain", t.get("explain"), "Teacher", t.get("teacher")));
    }

    /** one teaching's comments, newest first, under the keys the comment list reads */
    private static Object comments(Server.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Server.store.select("teaching_comments", c -> is(c, "teaching", r.param("id")))) {
            rows.add(0, Server.map("Id", c.get("id"), "Avatar", c.get("avatar"), "Content", c.get("content"),
                    "Date", c.get("date"), "Name", c.get("name")));
        }
        return Server.portalPage(r, rows);
    }

    /** the fields of a multipart/form-data body (the form's parameters otherwise) */
    static Map<String, String> fields(Server.Request r) {
        String type = r.header("content-type");
        int at = type.indexOf("boundary=");
        if (at < 0) return r.params;
        Map<String, String> out = new LinkedHashMap<>(r.params);
        for (String part : r.body.split(java.util.regex.Pattern.quote("--" + type.substring(at + 9).replace("\"", "")))) {
            int name = part.indexOf("name=\"");
            int text = part.indexOf("\r\n\r\n");
            if (name < 0 || text < 0) continue;
            String value = part.substring(text + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            out.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.trim());
        }
        return out;
    }

    /** an application for the advisory service, kept with the user's id */
    private static Object consultSubmit(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, String> f = fields(r);
        Map<String, Object> row = Server.map("userid", String.valueOf(user.get("id")));
        for (String n : new String[]{"company", "companyaddress", "linkman", "linkmanphone", "content"}) {
            String v = f.getOrDefault(n, "").trim();
            if (v.isEmpty()) return Server.portal(1, "缺少" + n, null);
            row.put(n, v);
        }
        Server.store.insert("consults", row);
        return Server.portal(0, "提交成功", null);
    }

    /** an enterprise's application to take part in a tender, once per tender */
    private static Object tenderSubmit(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        if (!is(user, "usertype", "2")) return Server.portal(1, "只有企业用户才能参与竞标", null);
        Map<String, String> f = fields(r);
        Map<String, Object> tender = Server.store.find("tenders", "id", f.getOrDefault("id", ""));
        if (tender == null) return Server.portal(1, "招标不存在", null);
        String userid = String.valueOf(user.get("id"));
        if (!Server.store.select("tender_bids", b -> is(b, "userid", userid) && is(b, "ref", String.valueOf(tender.get("id")))).isEmpty()) {
            return Server.portal(1, "已参与该招标", null);
        }
        Map<String, Object> bid = Server.map("userid", userid, "ref", tender.get("id"));
        for (String n : new String[]{"company", "companyaddress", "linkman", "linkmanphone", "explain"}) {
            String v = f.getOrDefault(n, "").trim();
            if (v.isEmpty()) return Server.portal(1, "缺少" + n, null);
            bid.put(n, v);
        }
        Server.store.insert("tender_bids", bid);
        return Server.portal(0, "提交成功", null);
    }

    /** the tenders the user published */
    private static Object myTenders(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        return Server.portalPage(r, Server.store.select("tenders", t -> is(t, "userid", String.valueOf(user.get("id")))));
    }

    /** the applications to one of the user's tenders */
    private static Object tenderBids(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> tender = Server.store.find("tenders", "id", r.param("id"));
        if (tender == null || !is(tender, "userid", String.valueOf(user.get("id")))) return Server.portal(1, "招标不存在", null);
        return Server.portalPage(r, Server.store.select("tender_bids", b -> is(b, "ref", r.param("id"))));
    }

    /** the tenders the user applied for, under the bean's own field names */
    private static Object competitive(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : Server.store.select("tender_bids", b -> is(b, "userid", String.valueOf(user.get("id"))))) {
            Map<String, Object> t = Server.store.find("tenders", "id", String.valueOf(b.get("ref")));
            if (t == null) continue;
            rows.add(Server.map("id", t.get("id"), "title", t.get("title"), "promulgator", t.get("promulgator"),
                    "releasetime", t.get("startdate"), "endtime", t.get("enddate"), "status", t.get("status"), "type", t.get("type")));
        }
        return Server.portalPage(r, rows);
    }

    /** the user's repair requests, newest first */
    private static Object myRepairs(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : Server.store.select("repairs", m -> is(m, "userid", String.valueOf(user.get("id"))))) {
            rows.add(0, m);
        }
        return Server.portalPage(r, rows);
    }

    /** one of the user's repair requests */
    private static Object repair(Server.Request r) {
        Map<String, Object> user = r.user();
        Map<String, Object> m = Server.store.find("repairs", "id", r.param("id"));
        if (m == null || user == null || !is(m, "userid", String.valueOf(user.get("id")))) return Server.portal(1, "记录不存在", null);
        return Server.portal(0, "ok", m);
    }

    /** a new repair request: in progress (tag 1) from today */
    private static Object addRepair(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String lack = missing(r, "device_name", "form_device", "linkman", "phone", "about");
        if (lack != null) return Server.portal(1, "缺少" + lack, null);
        String today = java.time.LocalDate.now().toString();
        Server.store.insert("repairs", Server.map("userid", String.valueOf(user.get("id")), "title", r.param("device_name"),
                "form_device", r.param("form_device"), "linkman", r.param("linkman"), "phone", r.param("phone"),
                "about", r.param("about"), "date", today, "tag", 1, "type", 1, "progresslist", "提交申请 " + today));
        return Server.portal(0, "提交成功", null);
    }

    static Map<String, Object> resumeOf(Map<String, Object> user) {
        return Server.store.find("resumes", "userid", String.valueOf(user.get("id")));
    }

    /** applies for a job with the user's résumé: errcode 70 when the user has none */
    private static Object recruitApply(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        if (Server.store.find("recruits", "id", r.param("id")) == null) return Server.portal(1, "职位不存在", null);
        Map<String, Object> resume = resumeOf(user);
        if (resume == null) return Server.portal(70, "请先填写简历", null);
        String userid = String.valueOf(user.get("id"));
        if (!Server.store.select("recruit_applies", a -> is(a, "userid", userid) && is(a, "ref", r.param("id"))).isEmpty()) {
            return Server.portal(1, "已申请该职位", null);
        }
        Server.store.insert("recruit_applies", Server.map("userid", userid, "ref", r.param("id"), "resume", resume.get("id")));
        return Server.portal(0, "申请成功", null);
    }

    private static Object resume(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> resume = resumeOf(user);
        if (resume == null) return Server.portal(6, "暂无简历", null);
        return Server.portal(0, "ok", resume);
    }

    /** stores the user's résumé, replacing the one kept before; name and phone are needed */
    private static Object saveResume(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        String lack = missing(r, "name", "phone");
        if (lack != null) return Server.portal(1, "缺少" + lack, null);
        Map<String, Object> resume = resumeOf(user);
        if (resume == null) {
            resume = Server.store.insert("resumes", Server.map("userid", String.valueOf(user.get("id")), "avatar", user.get("avatar")));
        }
        for (String n : new String[]{"name", "diplomas", "experience", "phone", "email", "workExperience", "education"}) {
            resume.put(n, r.param(n));
        }
        return Server.portal(0, "保存成功", null);
    }

    /** the job postings of the user's enterprise, each with the count of résumés received */
    private static Object myRecruitment(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> job : Server.store.select("recruits", j -> is(j, "userid", String.valueOf(user.get("id"))))) {
            Map<String, Object> row = new LinkedHashMap<>(job);
            row.put("recruitCount", Server.store.select("recruit_applies", a -> is(a, "ref", String.valueOf(job.get("id")))).size());
            rows.add(0, row);
        }
        return Server.portalPage(r, rows);
    }

    /** a new job posting of an enterprise user, listed from today */
    private static Object releaseJob(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        if (!is(user, "usertype", "2")) return Server.portal(1, "只有企业用户才能发布招聘", null);
        String lack = missing(r, "position", "wage", "address", "type_of_work", "diplomas", "experience", "job_claim", "job_content");
        if (lack != null) return Server.portal(1, "缺少" + lack, null);
        Map<String, Object> job = Server.map("userid", String.valueOf(user.get("id")), "company", user.get("orgName"),
                "startdate", java.time.LocalDate.now().toString(), "type", 1);
        for (String n : new String[]{"position", "wage", "address", "type_of_work", "diplomas", "experience", "job_claim", "job_content"}) {
            job.put(n, r.param(n));
        }
        Server.store.insert("recruits", job);
        return Server.portal(0, "发布成功", null);
    }

    /** the résumés sent to one of the user's job postings */
    private static Object receivedResumes(Server.Request r) {
        Map<String, Object> user = r.user();
        if (user == null) return Server.portal(1, "请先登录", null);
        Map<String, Object> job = Server.store.find("recruits", "id", r.param("id"));
        if (job == null || !is(job, "userid", String.valueOf(user.get("id")))) return Server.portal(1, "职位不存在", null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Server.store.select("recruit_applies", a -> is(a, "ref", r.param("id")))) {
            Map<String, Object> resume = Server.store.find("resumes", "id", String.valueOf(a.get("resume")));
            if (resume != null) rows.add(resume);
        }
        return Server.portalPage(r, rows);
    }

    /** news of the requested type, newest first as stored */
    private static Object newsList(Server.Request r) {
        String type = r.param("type");
        List<Map<String, Object>> rows = Server.store.select("news", n -> type.isEmpty() || is(n, "type", type));
        return Server.portalPage(r, rows);
    }
}
