/*
 * Holds the response for a list of tasks: an outer envelope with message, status and time strings,
 * a DataBean with a count and the task list, and one ExtensionTaskListBean for each task. All
 * three levels are plain getter and setter classes with no logic. Each implements Serializable, so
 * a whole response or a single task can be written through Java serialization. MissionAdapter
 * reads only imgUrl and taskName from each task and passes the whole task object on when its row
 * is tapped.
 */
package com.dl.ling.ui.mission.httpbean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes it and makes earlier serialized forms unreadable.
 */
public class MissionsBean implements Serializable {

    /**
     * Null until set. Callers reach the task list through getData().getExtensionTaskList().
     */
    private DataBean data;
    private String message;
    /**
     * Kept as a String, while each task's status is an int.
     */
    private String status;
    private String time;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static and nested, so it can be created on its own without an outer MissionsBean instance.
     */
    public static class DataBean implements Serializable {

        /**
         * The count is text, not a number, so callers must parse it. Nothing here ties it to the
         * size of the list.
         */
        private String count;
        /**
         * Serialization succeeds only if the List implementation stored here is itself
         * Serializable, as ArrayList is. MissionAdapter's constructor passes this list to addAll,
         * so it must not be null by then.
         */
        private List<ExtensionTaskListBean> extensionTaskList;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ExtensionTaskListBean> getExtensionTaskList() {
            return extensionTaskList;
        }

        public void setExtensionTaskList(List<ExtensionTaskListBean> extensionTaskList) {
            this.extensionTaskList = extensionTaskList;
        }

        /**
         * One task. Primitive fields start at 0 and String fields at null until they are set, so
         * an absent value cannot be told apart from a real zero.
         */
        public static class ExtensionTaskListBean implements Serializable {

            /**
             * Spelled createionTime, and the getter and setter use the same spelling, so the
             * property name matches the field.
             */
            private long createionTime;
            private int allUsers;
            /**
             * A float keeps about seven significant digits, so a bonus such as 12345678.9 cannot
             * be held exactly.
             */
            private float bonus;
            private long finalEnd;
            private long finalStart;
            private long preliminaryEnd;
            private long preliminaryStart;
            /**
             * The approval, sign-up and limit figures below are plain ints, each read and written
             * as is, with no range check.
             */
            private int userBlackList;
            private int ents;
            private int creatorId;
            private int threshold;
            private int displayStatus;
            private int updateId;
            private long signUpEnd;
            private int entApprovalReject;
            private int userApprovalReject;
            private int entWaitForApproval;
            /**
             * The task id is a long, while creatorId and updateId are ints, so ids past 2147483647
             * fit only here.
             */
            private long id;
            private int finalLimit;
            private int entApprovalConsent;
            /**
             * summary and detail are free text, and nothing here limits their length or content.
             */
            private String summary;
            private int finalCount;
            private int userApprovalConsent;
            private long updateTime;
            /**
             * MissionAdapter hides the row image only when this equals "". A null value still goes
             * to the image loader.
             */
            private String imgUrl;
            private int delFlg;
            private int signUpLimit;
            private long signUpStart;
            /**
             * Shown as the row title. An empty value clears the title view.
             */
            private String taskName;
            private int signUpMaxCount;
            private String detail;
            private int userWaitForApproval;
            /**
             * An int here, while the envelope's status is a String, so the two cannot be compared
             * directly.
             */
            private int status;

            public long getCreateionTime() {
                return createionTime;
            }

            public void setCreateionTime(long createionTime) {
                this.createionTime = createionTime;
            }

            public int getAllUsers() {
                return allUsers;
            }

            public void setAllUsers(int allUsers) {
                this.allUsers = allUsers;
            }

            /**
             * Returns the float as stored. Turning it into money text is left to the caller.
             */
            public float getBonus() {
                return bonus;
            }

            public void setBonus(float bonus) {
                this.bonus = bonus;
            }

            public long getPreliminaryEnd() {
                return preliminaryEnd;
            }

            public void setPreliminaryEnd(long preliminaryEnd) {
                this.preliminaryEnd = preliminaryEnd;
            }

            public int getUserBlackList() {
                return userBlackList;
            }

            public void setUserBlackList(int userBlackList) {
                this.userBlackList = userBlackList;
            }

            public int getEnts() {
                return ents;
            }

            public void setEnts(int ents) {
                this.ents = ents;
            }

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public int getThreshold() {
                return threshold;
            }

            public void setThreshold(int threshold) {
                this.threshold = threshold;
            }

            public int getDisplayStatus() {
                return displayStatus;
            }

            public void setDisplayStatus(int displayStatus) {
                this.displayStatus = displayStatus;
            }

            public int getUpdateId() {
                return updateId;
            }

            public void setUpdateId(int updateId) {
                this.updateId = updateId;
            }

            public long getSignUpEnd() {
                return signUpEnd;
            }

            public void setSignUpEnd(long signUpEnd) {
                this.signUpEnd = signUpEnd;
            }

            public int getEntApprovalReject() {
                return entApprovalReject;
            }

            public void setEntApprovalReject(int entApprovalReject) {
                this.entApprovalReject = entApprovalReject;
            }

            public int getUserApprovalReject() {
                return userApprovalReject;
            }

            public void setUserApprovalReject(int userApprovalReject) {
                this.userApprovalReject = userApprovalReject;
            }

            public int getEntWaitForApproval() {
                return entWaitForApproval;
            }

            public void setEntWaitForApproval(int entWaitForApproval) {
                this.entWaitForApproval = entWaitForApproval;
            }

            /**
             * Returns the full long. Storing it in an int would drop the high 32 bits of any id
             * past 2147483647.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getFinalLimit() {
                return finalLimit;
            }

            public void setFinalLimit(int finalLimit) {
                this.finalLimit = finalLimit;
            }

            public int getEntApprovalConsent() {
                return entApprovalConsent;
            }

            public void setEntApprovalConsent(int entApprovalConsent) {
                this.entApprovalConsent = entApprovalConsent;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public long getPreliminaryStart() {
                return preliminaryStart;
            }

            public void setPreliminaryStart(long preliminaryStart) {
                this.preliminaryStart = preliminaryStart;
            }

            public long getFinalEnd() {
                return finalEnd;
            }

            public void setFinalEnd(long finalEnd) {
                this.finalEnd = finalEnd;
            }

            public int getUserApprovalConsent() {
                return userApprovalConsent;
            }

            public void setUserApprovalConsent(int userApprovalConsent) {
                this.userApprovalConsent = userApprovalConsent;
            }

            public long getFinalStart() {
                return finalStart;
            }

            public void setFinalStart(long finalStart) {
                this.finalStart = finalStart;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * MissionAdapter calls this twice for each bind, once for the empty check and once to
             * load the image.
             */
            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getDelFlg() {
                return delFlg;
            }

            public void setDelFlg(int delFlg) {
                this.delFlg = delFlg;
            }

            public int getSignUpMaxCount() {
                return signUpMaxCount;
            }

            public void setSignUpMaxCount(int signUpMaxCount) {
                this.signUpMaxCount = signUpMaxCount;
            }

            public int getSignUpLimit() {
                return signUpLimit;
            }

            public void setSignUpLimit(int signUpLimit) {
                this.signUpLimit = signUpLimit;
            }

            public long getSignUpStart() {
                return signUpStart;
            }

            public void setSignUpStart(long signUpStart) {
                this.signUpStart = signUpStart;
            }

            /**
             * MissionAdapter calls this once to compare with "" and again to set the title text.
             */
            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public int getFinalCount() {
                return finalCount;
            }

            public void setFinalCount(int finalCount) {
                this.finalCount = finalCount;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public int getUserWaitForApproval() {
                return userWaitForApproval;
            }

            public void setUserWaitForApproval(int userWaitForApproval) {
                this.userWaitForApproval = userWaitForApproval;
            }

            /**
             * Returns an int, while MissionsBean.getStatus returns a String for the envelope.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
