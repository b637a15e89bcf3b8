package com.zentaria.iportal.bean;

/**
 * One feedback message of the user: its subject and content, when it was asked, its status
 * ("未回复" or "已回复") and the answer with its date.
 */
public class MessageItem {

    private String subject;
    private String content;
    private String questionDate;
    private String status;
    private String answer;
    private String answerDate;
    /**
     * GMMCOM names no owner, so this stays null and the row leaves its owner line empty.
     */
    private String owner;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The date the question was asked.
     */
    public String getDate() {
        return questionDate;
    }

    public void setQuestionDate(String questionDate) {
        this.questionDate = questionDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The answer to the question.
     */
    public String getReplyContent() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * The date of the answer.
     */
    public String getReplyTime() {
        return answerDate;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public String getOwner() {
        return owner;
    }
}
