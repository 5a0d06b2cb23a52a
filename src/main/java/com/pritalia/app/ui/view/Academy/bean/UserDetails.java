/*
 * Holds a code, a message and one Data record with a person's profile: identity, organization and
 * position links, contact details, education, contract and service dates, party status and audit
 * fields. Unlike the list-based beans beside it, data is a single object, so a response holds at
 * most one profile. Every Data field is a public String. All but one of them have a getter and
 * setter that read and write the field with no conversion, default or check. Numbers, flags and
 * dates therefore travel as text, and any parsing or formatting is left to the code that reads
 * them.
 */
package com.pritalia.app.ui.view.Academy.bean;

/**
 * 用户详细信息实体
 */

public class UserDetails {
    public String code;
    public String message;
    /**
     * Null until setData runs or the field is assigned directly; nothing in this class creates a
     * default Data.
     */
    public Data data;

    /**
     * code and message are public and also have accessors, so a direct assignment and a setter
     * call have the same effect.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Replaces the whole Data reference; fields of the previous Data object are not merged into
     * the new one.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested class, so a Data can be created on its own without an enclosing UserDetails.
     * The accessors below follow a different order from the field declarations, and that order has
     * no effect on behaviour.
     */
    public static class Data {

        /**
         * unionid, id, userCode, oldUserId and workNumber are separate identifiers; nothing in
         * this class links any one of them to another or derives one from another.
         */
        public String unionid;
        public String id;
        public String userCode;
        public String userName;
        public String sex;
        public String phone;
        public String userMail;
        /**
         * The id and name pairs are set independently: organizationId with organizationName,
         * dutiesId with dutiesName, positionId with positionName, and positionLevelId with
         * positionLevelName. Changing an id does not update its name, so callers that want them
         * aligned must set both.
         */
        public String organizationId;
        public String organizationName;
        public String abbreviation;
        public String hierarchy;
        public String dutiesId;
        public String dutiesName;
        /**
         * Pairs with departmentLeadersId, which is declared further down; the two are separate
         * fields with no link in code.
         */
        public String departmentLeadersName;
        public String positionId;
        public String positionName;
        public String workNumber;
        public String companyId;
        /**
         * Flags such as isAccountEnabled, isSuperAccount, isUpdate and isDelete are Strings, not
         * booleans, so checks must compare text, and a flag that was never set is null rather than
         * false.
         */
        public String isAccountEnabled;
        public String isSuperAccount;
        /**
         * The only Data field with no getter or setter; it is reached only through the public
         * field itself.
         */
        public String isUpdate;
        /**
         * userAge and birthDate are stored separately, and no code here computes one from the
         * other, so they can disagree.
         */
        public String userAge;//年龄
        public String birthDate;//出生日期
        public String photo;//头像
        /**
         * masses and party_masses, declared at the end, are two distinct fields; writing one
         * leaves the other unchanged.
         */
        public String masses;//群众
        public String oldUserId;
        public String passwd;
        public String qqNumber;
        public String maritalStatus;//婚姻状况
        public String nativePlace;//籍贯
        public String householdNature;//户口性质
        public String nation;//民族
        public String dayLaborerTime;
        public String initialMajor;//初始专业
        public String bloodType;//血型
        /**
         * The spelling localtionOfDevice is carried into getLocaltionOfDevice and
         * setLocaltionOfDevice, so renaming the field means renaming both accessors with it.
         */
        public String localtionOfDevice;//归属地
        public String typeOfDevice;//设备类型
        public String bankCardNo;//银行卡
        public String skillLevel;//当前技能等级
        public String professionalTitleQualification;//职称
        public String education;//学历
        public String emergencyContact;//紧急联系人
        public String emergencyContactPhone;//紧急联系人电话
        public String mailPassword;//邮箱密码
        public String smtpHost;
        public String loginMode;//登录方式
        public String signaturePic;//签名照(数字签名)
        public String workLine;//工作线
        public String threeTeams;//三队人员
        public String sequence;//班次
        /**
         * cantonalLeadersName and cantonalLeaders are kept separately, like the department leader
         * id and name, and neither is derived from the other.
         */
        public String cantonalLeadersName;//主管领导
        public String cantonalLeaders;//主管领导
        public String workingYears;//工作年限
        public String occupationalQualifications;//职业资格
        public String initialSchoolOfGraduation;//初读院校
        public String ipAddress;//ip地址
        public String macAddress;//mac地址
        /**
         * The date-like fields from here on are Strings with no format check, so any text, an
         * empty string included, passes through unchanged.
         */
        public String regularEmpTime;//转正时间
        public String contractDeadline;//合同截止日期
        public String contractLife;//合同年限
        public String joinArmyDate;//入伍时间
        public String leaveArmyDate;//退伍时间
        /**
         * dateOfConcart keeps this spelling in getDateOfConcart and setDateOfConcart too, so all
         * three names must change together.
         */
        public String dateOfConcart;//签署合同
        public String workTime;//开始工作时间
        public String initialGraduationDate;//初次毕业时间
        public String initialEducation;//初次学历
        public String finalSchoolOfGraduation;//最终毕业院校
        public String finalMajor;//最终毕业专业
        public String finalGraduationDate;//最终毕业时间
        public String finalEducation;//最终学历
        public String addressOfHome;//住址
        public String addressOfIdentityCard;//身份证所在地
        /**
         * isDelete, founder, modifier, updateTime and createTime are stored as given; nothing in
         * this class fills or refreshes them when other fields change.
         */
        public String isDelete;//是否删除
        public String founder;//创建人
        public String modifier;//修改人
        public String updateTime;//修改时间
        public String createTime;//创建时间
        public String politicsStatus;//政治面貌
        public String typeOfWork;//工作类型
        public String departmentLeadersId;//部门领导id
        public String partyPosition;//党派职位
        public String partyName;//党派名称
        public String typeOfEmployment;//任职类型
        public String positionLevelId;
        public String positionLevelName;

        /**
         * Uses an underscore name, and its accessors follow it as getParty_masses and
         * setParty_masses, unlike the camel-case names of the other fields.
         */
        public String party_masses;//是否是群众

        /**
         * Each accessor from here to the end returns or assigns exactly one field, with no null
         * substitution. An unset field therefore reads as null, unlike the "-" fallback the date
         * getters in OrderDefaultDatas use.
         */
        public String getParty_masses() {
            return party_masses;
        }

        public void setParty_masses(String party_masses) {
            this.party_masses = party_masses;
        }

        public String getTypeOfWork() {
            return typeOfWork;
        }

        public void setTypeOfWork(String typeOfWork) {
            this.typeOfWork = typeOfWork;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getCantonalLeadersName() {
            return cantonalLeadersName;
        }

        public void setCantonalLeadersName(String cantonalLeadersName) {
            this.cantonalLeadersName = cantonalLeadersName;
        }

        /**
         * Text, not a number: arithmetic on it needs parsing by the caller, and nothing here keeps
         * it consistent with workTime.
         */
        public String getWorkingYears() {
            return workingYears;
        }

        public void setWorkingYears(String workingYears) {
            this.workingYears = workingYears;
        }

        public String getLocaltionOfDevice() {
            return localtionOfDevice;
        }

        public void setLocaltionOfDevice(String localtionOfDevice) {
            this.localtionOfDevice = localtionOfDevice;
        }

        public String getSkillLevel() {
            return skillLevel;
        }

        public void setSkillLevel(String skillLevel) {
            this.skillLevel = skillLevel;
        }

        /**
         * joinArmyDate and leaveArmyDate are independent, and no ordering between them is enforced
         * here.
         */
        public String getJoinArmyDate() {
            return joinArmyDate;
        }

        public void setJoinArmyDate(String joinArmyDate) {
            this.joinArmyDate = joinArmyDate;
        }

        public String getPoliticsStatus() {
            return politicsStatus;
        }

        public void setPoliticsStatus(String politicsStatus) {
            this.politicsStatus = politicsStatus;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public String getDayLaborerTime() {
            return dayLaborerTime;
        }

        public void setDayLaborerTime(String dayLaborerTime) {
            this.dayLaborerTime = dayLaborerTime;
        }

        public String getOccupationalQualifications() {
            return occupationalQualifications;
        }

        public void setOccupationalQualifications(String occupationalQualifications) {
            this.occupationalQualifications = occupationalQualifications;
        }

        public String getPartyName() {
            return partyName;
        }

        public void setPartyName(String partyName) {
            this.partyName = partyName;
        }

        /**
         * Returns the flag text as stored; which texts count as set is decided by the caller.
         */
        public String getIsSuperAccount() {
            return isSuperAccount;
        }

        public void setIsSuperAccount(String isSuperAccount) {
            this.isSuperAccount = isSuperAccount;
        }

        public String getLeaveArmyDate() {
            return leaveArmyDate;
        }

        public void setLeaveArmyDate(String leaveArmyDate) {
            this.leaveArmyDate = leaveArmyDate;
        }

        public String getMasses() {
            return masses;
        }

        public void setMasses(String masses) {
            this.masses = masses;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsAccountEnabled() {
            return isAccountEnabled;
        }

        public void setIsAccountEnabled(String isAccountEnabled) {
            this.isAccountEnabled = isAccountEnabled;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getEmergencyContact() {
            return emergencyContact;
        }

        public void setEmergencyContact(String emergencyContact) {
            this.emergencyContact = emergencyContact;
        }

        public String getTypeOfDevice() {
            return typeOfDevice;
        }

        public void setTypeOfDevice(String typeOfDevice) {
            this.typeOfDevice = typeOfDevice;
        }

        /**
         * positionLevelId here and positionLevelName further down form one of the unlinked id and
         * name pairs.
         */
        public String getPositionLevelId() {
            return positionLevelId;
        }

        public void setPositionLevelId(String positionLevelId) {
            this.positionLevelId = positionLevelId;
        }

        public String getHierarchy() {
            return hierarchy;
        }

        public void setHierarchy(String hierarchy) {
            this.hierarchy = hierarchy;
        }

        public String getHouseholdNature() {
            return householdNature;
        }

        public void setHouseholdNature(String householdNature) {
            this.householdNature = householdNature;
        }

        /**
         * ipAddress and macAddress are plain strings, and this class does no format validation on
         * either.
         */
        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getPartyPosition() {
            return partyPosition;
        }

        public void setPartyPosition(String partyPosition) {
            this.partyPosition = partyPosition;
        }

        public String getWorkLine() {
            return workLine;
        }

        public void setWorkLine(String workLine) {
            this.workLine = workLine;
        }

        public String getLoginMode() {
            return loginMode;
        }

        public void setLoginMode(String loginMode) {
            this.loginMode = loginMode;
        }

        public String getTypeOfEmployment() {
            return typeOfEmployment;
        }

        public void setTypeOfEmployment(String typeOfEmployment) {
            this.typeOfEmployment = typeOfEmployment;
        }

        /**
         * emergencyContact and emergencyContactPhone are written separately, so setting one leaves
         * the other as it was.
         */
        public String getEmergencyContactPhone() {
            return emergencyContactPhone;
        }

        public void setEmergencyContactPhone(String emergencyContactPhone) {
            this.emergencyContactPhone = emergencyContactPhone;
        }

        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public String getCantonalLeaders() {
            return cantonalLeaders;
        }

        public void setCantonalLeaders(String cantonalLeaders) {
            this.cantonalLeaders = cantonalLeaders;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        /**
         * departmentLeadersId is neither looked up from nor written to departmentLeadersName, so
         * keep both in step when editing.
         */
        public String getDepartmentLeadersId() {
            return departmentLeadersId;
        }

        public void setDepartmentLeadersId(String departmentLeadersId) {
            this.departmentLeadersId = departmentLeadersId;
        }

        public String getWorkNumber() {
            return workNumber;
        }

        public void setWorkNumber(String workNumber) {
            this.workNumber = workNumber;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public String getDutiesId() {
            return dutiesId;
        }

        public void setDutiesId(String dutiesId) {
            this.dutiesId = dutiesId;
        }

        public String getUserMail() {
            return userMail;
        }

        public void setUserMail(String userMail) {
            this.userMail = userMail;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public void setNativePlace(String nativePlace) {
            this.nativePlace = nativePlace;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getInitialMajor() {
            return initialMajor;
        }

        public void setInitialMajor(String initialMajor) {
            this.initialMajor = initialMajor;
        }

        public String getPositionLevelName() {
            return positionLevelName;
        }

        public void setPositionLevelName(String positionLevelName) {
            this.positionLevelName = positionLevelName;
        }

        /**
         * contractLife and contractDeadline are independent strings; no code here derives the
         * deadline from the signing date or from the term length.
         */
        public String getContractLife() {
            return contractLife;
        }

        public void setContractLife(String contractLife) {
            this.contractLife = contractLife;
        }

        /**
         * finalGraduationDate and initialGraduationDate are separate fields with no ordering or
         * fallback between them, as are the other initial and final pairs.
         */
        public String getFinalGraduationDate() {
            return finalGraduationDate;
        }

        public void setFinalGraduationDate(String finalGraduationDate) {
            this.finalGraduationDate = finalGraduationDate;
        }

        public String getContractDeadline() {
            return contractDeadline;
        }

        public void setContractDeadline(String contractDeadline) {
            this.contractDeadline = contractDeadline;
        }

        public String getQqNumber() {
            return qqNumber;
        }

        public void setQqNumber(String qqNumber) {
            this.qqNumber = qqNumber;
        }

        public String getBloodType() {
            return bloodType;
        }

        public void setBloodType(String bloodType) {
            this.bloodType = bloodType;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getInitialEducation() {
            return initialEducation;
        }

        public void setInitialEducation(String initialEducation) {
            this.initialEducation = initialEducation;
        }

        public String getFinalSchoolOfGraduation() {
            return finalSchoolOfGraduation;
        }

        public void setFinalSchoolOfGraduation(String finalSchoolOfGraduation) {
            this.finalSchoolOfGraduation = finalSchoolOfGraduation;
        }

        public String getAddressOfHome() {
            return addressOfHome;
        }

        public void setAddressOfHome(String addressOfHome) {
            this.addressOfHome = addressOfHome;
        }

        public String getProfessionalTitleQualification() {
            return professionalTitleQualification;
        }

        public void setProfessionalTitleQualification(String professionalTitleQualification) {
            this.professionalTitleQualification = professionalTitleQualification;
        }

        public String getDutiesName() {
            return dutiesName;
        }

        public void setDutiesName(String dutiesName) {
            this.dutiesName = dutiesName;
        }

        public String getMailPassword() {
            return mailPassword;
        }

        public void setMailPassword(String mailPassword) {
            this.mailPassword = mailPassword;
        }

        public String getFinalEducation() {
            return finalEducation;
        }

        public void setFinalEducation(String finalEducation) {
            this.finalEducation = finalEducation;
        }

        public String getThreeTeams() {
            return threeTeams;
        }

        public void setThreeTeams(String threeTeams) {
            this.threeTeams = threeTeams;
        }

        public String getSignaturePic() {
            return signaturePic;
        }

        public void setSignaturePic(String signaturePic) {
            this.signaturePic = signaturePic;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        /**
         * Returns isDelete unchanged; nothing in this class hides or filters a record whose flag
         * is set.
         */
        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getOldUserId() {
            return oldUserId;
        }

        public void setOldUserId(String oldUserId) {
            this.oldUserId = oldUserId;
        }

        /**
         * photo and signaturePic are stored as the given strings; this class neither loads nor
         * checks what they refer to.
         */
        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * No setter in this class touches updateTime or createTime, so changing another field does
         * not refresh them.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getFinalMajor() {
            return finalMajor;
        }

        public void setFinalMajor(String finalMajor) {
            this.finalMajor = finalMajor;
        }

        public String getDateOfConcart() {
            return dateOfConcart;
        }

        public void setDateOfConcart(String dateOfConcart) {
            this.dateOfConcart = dateOfConcart;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getInitialSchoolOfGraduation() {
            return initialSchoolOfGraduation;
        }

        public void setInitialSchoolOfGraduation(String initialSchoolOfGraduation) {
            this.initialSchoolOfGraduation = initialSchoolOfGraduation;
        }

        public String getSmtpHost() {
            return smtpHost;
        }

        public void setSmtpHost(String smtpHost) {
            this.smtpHost = smtpHost;
        }

        public String getInitialGraduationDate() {
            return initialGraduationDate;
        }

        public void setInitialGraduationDate(String initialGraduationDate) {
            this.initialGraduationDate = initialGraduationDate;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDepartmentLeadersName() {
            return departmentLeadersName;
        }

        public void setDepartmentLeadersName(String departmentLeadersName) {
            this.departmentLeadersName = departmentLeadersName;
        }

        /**
         * addressOfHome and addressOfIdentityCard are separate, and neither falls back to the
         * other when it is empty or null.
         */
        public String getAddressOfIdentityCard() {
            return addressOfIdentityCard;
        }

        public void setAddressOfIdentityCard(String addressOfIdentityCard) {
            this.addressOfIdentityCard = addressOfIdentityCard;
        }

        public String getRegularEmpTime() {
            return regularEmpTime;
        }

        public void setRegularEmpTime(String regularEmpTime) {
            this.regularEmpTime = regularEmpTime;
        }

        public String getUserAge() {
            return userAge;
        }

        public void setUserAge(String userAge) {
            this.userAge = userAge;
        }

        /**
         * Every field here is public, so a new field is readable and writable directly; it needs
         * its own getter and setter only where callers go through accessors.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
