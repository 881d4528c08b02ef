/*
 * Holds the sign-up status reply: data carries the status and stage codes as strings, plus an info
 * object with the sign-up id, comment and referral code. Fields are read only through getters, so
 * each one is null when the reply leaves it out.
 */
package com.dl.ling.ui.mission.httpbean;

/**
 * 任务报名状态 (extensionTaskMgt/getSignUpStatus)
 */
public class MissionTaskInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // 0 未报名, 1 审核中, 2 有效
        private String status;
        // 1 未进决赛, 2 决赛
        private String gameStatus;
        private InfoBean info;

        public String getStatus() {
            return status;
        }

        public String getGameStatus() {
            return gameStatus;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String id;
            private String comment;
            private String referralCode;

            public String getId() {
                return id;
            }

            public String getComment() {
                return comment;
            }

            public String getReferralCode() {
                return referralCode;
            }
        }
    }
}
