// Stand-in for the maker's SDK pojo com.welderex.lib.lesson.pojo.LessonChapterInfo (a chapter of a
// lesson: pictures and quiz questions, not served by any registry): the fields the project reads.
package com.welderex.lib.lesson.pojo;

import java.util.List;

public class LessonChapterInfo {
    public String id;
    public String title;
    public String grant;
    public List<PicItem> pics;
    public List<QuizQuestion> questions;

    public String getGrant() { return grant; }

    public static class PicItem {
        public String img;

        public String getImg() { return img; }

        public void setImg(String img) { this.img = img; }
    }

    public static class QuizQuestion {
        public String id;
        public String question;
        public String myAnswer;

        public String getMyAnswer() { return myAnswer; }

        public void setMyAnswer(String myAnswer) { this.myAnswer = myAnswer; }
    }
}
