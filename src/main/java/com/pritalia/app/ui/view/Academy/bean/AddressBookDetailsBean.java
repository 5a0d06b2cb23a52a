/*
 * Models an address-book detail response: a code, a message and a list of DataBean entries holding
 * one person's profile. All fields are public and have no accessors, so callers read and write
 * them directly. Every profile field is a String, including age, years, dates and times such as
 * birthDate, workTime and regularEmpTime. Callers must parse those values themselves and must
 * handle null for any field the response leaves out.
 */
package com.pritalia.app.ui.view.Academy.bean;

import java.util.List;

/**
 * 通讯录详情
 */
public class AddressBookDetailsBean {

    public String code;
    public String message;
    /**
     * A list rather than a single object, so a caller showing one person picks an entry, for
     * example the first.
     */
    public List<DataBean> data;

    /**
     * Static nested class, so it can be created without an AddressBookDetailsBean instance.
     */
    public static class DataBean {

        /**
         * Held as text, not a number.
         */
        public String userAge;
        public String userName;
        public String workingYears;
        public String occupationalQualificationsName;
        public String positionLevelName;
        public String professionalTitleQualificationName;
        public String typeOfEmploymentName;
        public String contractLife;
        public String joinArmyDate;
        public String leaveArmyDate;
        public String maritalStatusName;
        public String workLineName;
        public String householdNatureName;
        public String nativePlace;
        public String nation;
        public String politicsStatusName;
        public String regularEmpTime;
        public String birthDate;
        public String workNumber;
        public String photo;
        public String education;
        public String finalSchoolOfGraduation;
        public String finalGraduationDate;
        public String finalMajor;
        public String initialGraduationDate;
        public String initialSchoolOfGraduation;
        public String initialMajor;
        public String initialEducationName;
        public String qqNumber;
        public String bankCardNo;
        public String userMail;
        public String phone;
        public String bloodTypeName;
        public String emergencyContact;
        public String emergencyContactPhone;
        public String finalEducationName;

        public String mailPassword;
        public String organizationId;
        public String dutiesName;//岗位数据
        public String skillLevelName;//技能等级
        public String dayLaborerTime;//日工时
        public String dateOfConcart;//劳动合同到期日
        public String contractDeadline;
        public String threeTeamsName;//三个团队信息名称
        public String workTime;// 参加工作时间
        public String userCode;
        public String addressOfIdentityCard;//身份证地址
        public String addressOfHome;//家庭地址

        public String ipAddress; //IP地址
        public String localtionOfDevice;//物理位置
        public String macAddress; //Mac地址
        public String typeOfDeviceName; //设备类别

        public String typeOfWork;//工种
        public String keyName;
        public String keyValue;
        public String partyPosition;
        public String party_masses;
        public String positionName;
        public String sex;

    }
}
