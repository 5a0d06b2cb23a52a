/*
 * Looks up the display label for a personal-information field key in a fixed JSON table built into
 * the class. Each call to getFormatData parses the whole table again and returns the string stored
 * under the requested key.
 */
package com.pritalia.app.widget;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalUtil {

    /**
     * Keys are user-record field names and values are the Chinese labels to show for them. Every
     * value is a string, so getString returns it without conversion.
     */
    static String userInfo = "{\n" +
            "\t\"photo\": \"照片\",\n" +
            "\t\"userName\": \"姓名\",\n" +
            "\t\"workNumber\": \"工号\",\n" +
            "\t\"sex\": \"性别\",\n" +
            "\t\"userAge\": \"年龄\",\n" +
            "\t\"nation\": \"民族\",\n" +
            "\t\"birthDate\": \"出生时间\",\n" +
            "\t\"organizationId\": \"所在组织\",\n" +
            "\t\"positionName\": \"职位(岗位)\",\n" +
            "\t\"phone\": \"联系电话\",\n" +
            "\t\"typeOfWork\": \"工种\",\n" +
            "\t\"skillLevelName\": \"技能等级\",\n" +
            "\t\"joinArmyDate\": \"参军时间\",\n" +
            "\t\"dayLaborerTime\": \"以劳务工身份来本企业时间\",\n" +
            "\t\"dateOfConcart\": \"签订合同时间\",\n" +
            "\t\"leaveArmyDate\": \"退役时间\",\n" +
            "\t\"householdNatureName\": \"户籍性质\",\n" +
            "\t\"typeOfDeviceName\": \"办公设备类型\",\n" +
            "\t\"education\": \"文化程度\",\n" +
            "\t\"contractLife\": \"合同有效期限\",\n" +
            "\t\"contractDeadline\": \"合同到期时间\",\n" +
            "\t\"workingYears\": \"司龄\",\n" +
            "\t\"userMail\": \"邮箱\",\n" +
            "\t\"emergencyContactPhone\": \"紧急联系人电话\",\n" +
            "\t\"emergencyContact\": \"紧急联系人姓名\",\n" +
            "\t\"regularEmpTime\": \"来本企业时间(合同工)\",\n" +
            "\t\"qqNumber\": \"QQ号码\",\n" +
            "\t\"positionLevelName\": \"待遇(职级)\",\n" +
            "\t\"typeOfEmploymentName\": \"用工类型\",\n" +
            "\t\"nativePlace\": \"籍贯\",\n" +
            "\t\"professionalTitleQualificationName\": \"职称资格\",\n" +
            "\t\"initialEducationName\": \"原始学历\",\n" +
            "\t\"initialGraduationDate\": \"原始毕业时间\",\n" +
            "\t\"macAddress\": \"MAC地址\",\n" +
            "\t\"finalEducationName\": \"后续学历\",\n" +
            "\t\"workLineName\": \"一二三线\",\n" +
            "\t\"addressOfHome\": \"现家庭住址\",\n" +
            "\t\"maritalStatusName\": \"婚否\",\n" +
            "\t\"initialSchoolOfGraduation\": \"原始毕业院校\",\n" +
            "\t\"mailPassword\": \"邮箱密码\",\n" +
            "\t\"workTime\": \"参加工作时间\",\n" +
            "\t\"finalMajor\": \"后续专业\",\n" +
            "\t\"finalSchoolOfGraduation\": \"后续毕业院校\",\n" +
            "\t\"initialMajor\": \"原始专业\",\n" +
            "\t\"userCode\": \"身份证号\",\n" +
            "\t\"partyPosition\": \"党群岗位\",\n" +
            "\t\"threeTeamsName\": \"三支队伍\",\n" +
            "\t\"occupationalQualificationsName\": \"职业资格\",\n" +
            "\t\"ipAddress\": \"IP地址\",\n" +
            "\t\"politicsStatusName\": \"政治面貌\",\n" +
            "\t\"bloodTypeName\": \"血型\",\n" +
            "\t\"finalGraduationDate\": \"后续毕业时间\",\n" +
            "\t\"addressOfIdentityCard\": \"身份证住址\",\n" +
            "\t\"bankCardNo\": \"银行卡号\",\n" +
            "\t\"localtionOfDevice\": \"办公设备位置\",\n" +
            "\t\"party_masses\": \"党支部\",\n" +
            "\t\"dutiesName\": \"职务\"\n" +
            "}";

    /**
     * For example, getFormatData("phone") returns "联系电话". A key that is not in the table makes
     * getString throw JSONException, which is rethrown unchecked, so callers get a
     * RuntimeException rather than null.
     */
    public static String getFormatData(String key) {
        try {
            // No parsed object is kept between calls, so every lookup pays for a full parse of all
            // the entries.
            JSONObject jsonObject = new JSONObject(userInfo);
            String hero_name = jsonObject.getString(key);
            return hero_name;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
