/*
 * Request body for signing up or editing a sign-up: callers fill it through setters, and it is
 * then used as the request data. It has no getters, so its values leave the class only through
 * something that reads fields directly.
 */
package com.dl.ling.ui.mission.httpbean.requestBean;

/**
 * 任务报名请求 (extensionTaskMgt/signUpOrEditSignUp 的 data)
 */
public class MissionSignUpBean {
    /**
     * Any setter that is never called leaves its field null, so the body carries only what the
     * caller set.
     */
    private String taskId;
    private String signUpId;
    private String nickName;
    private String name;
    private String idCard;
    private String mobile;
    private String university;
    private String classGrade;
    private String studentId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setSignUpId(String signUpId) {
        this.signUpId = signUpId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public void setClassGrade(String classGrade) {
        this.classGrade = classGrade;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
