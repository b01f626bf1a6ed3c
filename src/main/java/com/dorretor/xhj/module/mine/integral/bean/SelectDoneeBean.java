/*
 * Holds one page of member records, as returned through getSelectDonee. Its paging fields are the
 * same as in IntergralListBean (totalSize, isLastPage, endRow), only in a different order, around
 * a list of nested ListBean entries. Each entry describes one person through 36 fields, of which
 * only a few are ints or Strings and the rest are Object. Both classes are mutable Serializable
 * beans whose getters and setters pass references through unchanged, with no validation.
 */
package com.dorretor.xhj.module.mine.integral.bean;

import java.io.Serializable;
import java.util.List;

public class SelectDoneeBean implements Serializable {

    /**
     * This is a primitive, so it reads 0 when unset, and nothing here ties it to list.size().
     */
    private int totalSize;
    /**
     * The getter is named isIsLastPage, as in IntergralListBean, because the field keeps its "is"
     * prefix.
     */
    private boolean isLastPage;
    /**
     * This is a String, not a number, so parse it before comparing it with totalSize.
     */
    private String endRow;
    /**
     * This is null until set. setList stores the given list itself, so later changes made by the
     * caller show up here.
     */
    private List<ListBean> list;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getEndRow() {
        return endRow;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Represents one member entry. It is Serializable because Java serialization of the outer list
     * requires it of every element. An Object field holding a non-serializable value would still
     * make that serialization throw.
     */
    public static class ListBean implements Serializable {

        /**
         * id is an Object while personId and baseId are ints. An absent id therefore reads null,
         * but an absent personId or baseId reads 0 and cannot be told apart from a real 0.
         */
        private Object id;
        private int personId;
        private Object openId;
        private int baseId;
        /**
         * phone and custPhone are two separate Strings set independently, and nothing here keeps
         * them in step or prefers one.
         */
        private String phone;
        /**
         * custId is a String, unlike the int ids above, so compare it with equals rather than ==.
         */
        private String custId;
        private String custName;
        private Object paperCode;
        /**
         * liveType and liveTypeId are separate Strings, and no link between them is enforced.
         */
        private String liveType;
        private Object grade;
        /**
         * auditLinkOwnerId and auditLinkOwnerName are set separately, and nothing checks that they
         * match.
         */
        private int auditLinkOwnerId;
        private String auditLinkOwnerName;
        /**
         * From here on most fields are Object, so readers must test them with instanceof or cast
         * them. A wrong cast throws ClassCastException in the reader, not here.
         */
        private Object bind;
        private Object bindTime;
        /**
         * bindTime, rentStartTime and rentEndTime are Object, unlike the String times in
         * IntergralListBean, so one parse routine cannot serve both beans without type checks.
         */
        private Object rentStartTime;
        private Object rentEndTime;
        private Object type;
        private String remarks;
        private Object status;
        private Object reason;
        /**
         * The room, build, region, comm and corp fields are all Object with no cross-checks, so an
         * id and its matching name can disagree if they are set separately.
         */
        private Object roomId;
        private Object roomSign;
        private Object roomName;
        private Object buildId;
        private Object buildName;
        private Object regionId;
        private Object regionNum;
        private Object regionName;
        private Object commId;
        private Object commName;
        private Object corpId;
        private Object city;
        /**
         * avatarUrl is Object, so check or convert it before treating it as a String.
         */
        private Object avatarUrl;
        private Object auditFlag;
        private String liveTypeId;
        private String custPhone;

        /**
         * The getters in this class return fields exactly as stored, with no defaults or clamping,
         * unlike YuanbaoInfoBean.getUsableGeneral.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public int getPersonId() {
            return personId;
        }

        public void setPersonId(int personId) {
            this.personId = personId;
        }

        public Object getOpenId() {
            return openId;
        }

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        public int getBaseId() {
            return baseId;
        }

        public void setBaseId(int baseId) {
            this.baseId = baseId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public Object getPaperCode() {
            return paperCode;
        }

        public void setPaperCode(Object paperCode) {
            this.paperCode = paperCode;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public Object getGrade() {
            return grade;
        }

        public void setGrade(Object grade) {
            this.grade = grade;
        }

        public int getAuditLinkOwnerId() {
            return auditLinkOwnerId;
        }

        public void setAuditLinkOwnerId(int auditLinkOwnerId) {
            this.auditLinkOwnerId = auditLinkOwnerId;
        }

        public String getAuditLinkOwnerName() {
            return auditLinkOwnerName;
        }

        public void setAuditLinkOwnerName(String auditLinkOwnerName) {
            this.auditLinkOwnerName = auditLinkOwnerName;
        }

        public Object getBind() {
            return bind;
        }

        public void setBind(Object bind) {
            this.bind = bind;
        }

        public Object getBindTime() {
            return bindTime;
        }

        public void setBindTime(Object bindTime) {
            this.bindTime = bindTime;
        }

        public Object getRentStartTime() {
            return rentStartTime;
        }

        public void setRentStartTime(Object rentStartTime) {
            this.rentStartTime = rentStartTime;
        }

        public Object getRentEndTime() {
            return rentEndTime;
        }

        public void setRentEndTime(Object rentEndTime) {
            this.rentEndTime = rentEndTime;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        public Object getRoomId() {
            return roomId;
        }

        public void setRoomId(Object roomId) {
            this.roomId = roomId;
        }

        public Object getRoomSign() {
            return roomSign;
        }

        public void setRoomSign(Object roomSign) {
            this.roomSign = roomSign;
        }

        public Object getRoomName() {
            return roomName;
        }

        public void setRoomName(Object roomName) {
            this.roomName = roomName;
        }

        public Object getBuildId() {
            return buildId;
        }

        public void setBuildId(Object buildId) {
            this.buildId = buildId;
        }

        public Object getBuildName() {
            return buildName;
        }

        public void setBuildName(Object buildName) {
            this.buildName = buildName;
        }

        public Object getRegionId() {
            return regionId;
        }

        public void setRegionId(Object regionId) {
            this.regionId = regionId;
        }

        public Object getRegionNum() {
            return regionNum;
        }

        public void setRegionNum(Object regionNum) {
            this.regionNum = regionNum;
        }

        public Object getRegionName() {
            return regionName;
        }

        public void setRegionName(Object regionName) {
            this.regionName = regionName;
        }

        public Object getCommId() {
            return commId;
        }

        public void setCommId(Object commId) {
            this.commId = commId;
        }

        public Object getCommName() {
            return commName;
        }

        public void setCommName(Object commName) {
            this.commName = commName;
        }

        public Object getCorpId() {
            return corpId;
        }

        public void setCorpId(Object corpId) {
            this.corpId = corpId;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(Object avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public Object getAuditFlag() {
            return auditFlag;
        }

        public void setAuditFlag(Object auditFlag) {
            this.auditFlag = auditFlag;
        }

        public String getLiveTypeId() {
            return liveTypeId;
        }

        public void setLiveTypeId(String liveTypeId) {
            this.liveTypeId = liveTypeId;
        }

        public String getCustPhone() {
            return custPhone;
        }

        public void setCustPhone(String custPhone) {
            this.custPhone = custPhone;
        }

        /**
         * Builds a one-line dump in which String fields are quoted and Object and int fields are
         * not. For example, liveType "1" with a null grade prints liveType='1' and grade=null,
         * while a null remarks prints remarks='null'.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", personId=" + personId +
                    ", openId=" + openId +
                    ", baseId=" + baseId +
                    ", phone='" + phone + '\'' +
                    ", custId='" + custId + '\'' +
                    ", custName='" + custName + '\'' +
                    ", paperCode=" + paperCode +
                    ", liveType='" + liveType + '\'' +
                    ", grade=" + grade +
                    ", auditLinkOwnerId=" + auditLinkOwnerId +
                    ", auditLinkOwnerName='" + auditLinkOwnerName + '\'' +
                    ", bind=" + bind +
                    ", bindTime=" + bindTime +
                    ", rentStartTime=" + rentStartTime +
                    ", rentEndTime=" + rentEndTime +
                    ", type=" + type +
                    ", remarks='" + remarks + '\'' +
                    ", status=" + status +
                    ", reason=" + reason +
                    ", roomId=" + roomId +
                    ", roomSign=" + roomSign +
                    ", roomName=" + roomName +
                    ", buildId=" + buildId +
                    ", buildName=" + buildName +
                    ", regionId=" + regionId +
                    ", regionNum=" + regionNum +
                    ", regionName=" + regionName +
                    ", commId=" + commId +
                    ", commName=" + commName +
                    ", corpId=" + corpId +
                    ", city=" + city +
                    ", avatarUrl=" + avatarUrl +
                    ", auditFlag=" + auditFlag +
                    ", liveTypeId='" + liveTypeId + '\'' +
                    ", custPhone='" + custPhone + '\'' +
                    '}';
        }
    }

    /**
     * List printing is left to each entry's toString, so a page of 20 members yields one long line
     * holding 20 nested ListBean{...} blocks.
     */
    @Override
    public String toString() {
        return "SelectDoneeBean{" +
                "totalSize=" + totalSize +
                ", isLastPage=" + isLastPage +
                ", endRow='" + endRow + '\'' +
                ", list=" + list +
                '}';
    }
}
