/*
 * Holds the parsed reply of the military-exploits query: a data object with a count summary and a
 * list of per-enterprise entries. These classes have only getters and no constructors that set
 * fields, so every field stays at its default (null or 0) unless something outside fills it, such
 * as a JSON mapper that writes fields directly. Check data, count and list for null before reading
 * them.
 */
package com.dl.ling.ui.mission.httpbean;

import java.util.List;

/**
 * 我的战绩 (extensionTaskMgt/getMilitaryExploits)
 */
public class MissionRecordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CountBean count;
        private List<ListBean> list;

        public CountBean getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class CountBean {
            /**
             * Money and counts are all kept as strings, so callers must parse them before doing
             * arithmetic; a missing key leaves null.
             */
            private String price;
            private String ents;
            private String entApprovalConsent;
            private String entApprovalReject;
            private String entWaitForApproval;

            public String getPrice() {
                return price;
            }

            public String getEnts() {
                return ents;
            }

            public String getEntApprovalConsent() {
                return entApprovalConsent;
            }

            public String getEntApprovalReject() {
                return entApprovalReject;
            }

            public String getEntWaitForApproval() {
                return entWaitForApproval;
            }
        }

        public static class ListBean {
            private String entName;
            /**
             * Numeric time value; it stays 0 when the reply leaves it out.
             */
            private long entTime;
            // 0 待审核, 1 通过, 2 驳回
            private int approveStatus;
            private String price;
            private String approveContent;

            public String getEntName() {
                return entName;
            }

            public long getEntTime() {
                return entTime;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public String getPrice() {
                return price;
            }

            public String getApproveContent() {
                return approveContent;
            }
        }
    }
}
