/*
 * Holds the personal-centre data: eight counters kept as strings, plus a nested profile. The
 * counters sit directly on this object. Name, contact details, social accounts and the enterprise
 * flag come from restUserInfo.
 */
package com.dl.ling.bean;

/**
 * 个人中心 (search/getMyinformation 的 data)
 */
public class MyInfoBean {
    /**
     * The counters arrive as strings, so showing them needs no parsing, but adding or comparing
     * them does, and a null counter must be checked first.
     */
    private String yifen;
    private String lijuan;
    private String liwu;
    private String qiye;
    private String huodong;
    private String order;
    private String jilu;
    private String baoming;
    /**
     * The nested profile is an object reference that can be null, so a caller must check it before
     * calling any profile getter.
     */
    private RestUserInfoBean restUserInfo;

    public String getYifen() {
        return yifen;
    }

    public String getLijuan() {
        return lijuan;
    }

    public String getLiwu() {
        return liwu;
    }

    public String getQiye() {
        return qiye;
    }

    public String getHuodong() {
        return huodong;
    }

    public String getOrder() {
        return order;
    }

    public String getJilu() {
        return jilu;
    }

    public String getBaoming() {
        return baoming;
    }

    public RestUserInfoBean getRestUserInfo() {
        return restUserInfo;
    }

    /**
     * The profile shown in the personal centre. It repeats some DataUserBean fields, such as
     * nickName, avatar, loginName and mobile, but it is a separate type with no link between the
     * two.
     */
    public static class RestUserInfoBean {
        private String nickName;
        private String avatar;
        private String loginName;
        private String mobile;
        private String birthday;
        private String sex;
        /**
         * The linked social account fields are read-only strings.
         */
        private String qq;
        private String weiBo;
        private String weiChar;
        // "1" 可验票
        private String entFlag;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getQq() {
            return qq;
        }

        public String getWeiBo() {
            return weiBo;
        }

        public String getWeiChar() {
            return weiChar;
        }

        public String getEntFlag() {
            return entFlag;
        }
    }
}
