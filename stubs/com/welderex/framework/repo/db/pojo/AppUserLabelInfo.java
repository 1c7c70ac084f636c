// Stand-in for the maker's SDK pojo com.welderex.framework.repo.db.pojo.AppUserLabelInfo (not served by any registry): the user's label (role, school stage, grade).
package com.welderex.framework.repo.db.pojo;

public class AppUserLabelInfo {
    private String role;
    private String schoolStage;
    private String grade;
    private int childRoleLevelWeb;
    private String bookId;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSchoolStage() {
        return schoolStage;
    }

    public void setSchoolStage(String schoolStage) {
        this.schoolStage = schoolStage;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getChildRoleLevelWeb() {
        return childRoleLevelWeb;
    }

    public void setChildRoleLevelWeb(int childRoleLevelWeb) {
        this.childRoleLevelWeb = childRoleLevelWeb;
    }

    /** The textbook the user picked, if any. */
    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /** True when any label field is set. */
    public boolean valueCheck() {
        return (role != null && !role.isEmpty()) || (schoolStage != null && !schoolStage.isEmpty())
                || (grade != null && !grade.isEmpty());
    }
}
