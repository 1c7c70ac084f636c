package cn.telleto.android.digitize.pojo;

import java.util.List;

/**
 * A study book (or one of its units) of the book map: its id and dtype, title, child book ids
 * ({@link #list}), catalog entries ({@link #course}, {@link #yh}), book type and word counts.
 */
public class StudyBookEntity {

    public String bookId;
    public String dtype;
    public String title;
    public String subtitle;
    public List<String> list;
    public List<BookCourse> course;
    public List<BookCourse> yh;
    public int bookType;
    public int wordCount;
    public int masterdCount;
    public int learningCount;

    public void setMasterdCount(int masterdCount) {
        this.masterdCount = masterdCount;
    }

    public void setLearningCount(int learningCount) {
        this.learningCount = learningCount;
    }

    /** A catalog entry: its index in the book, name and word count. */
    public static class BookCourse {
        public int index;
        public String name;
        public int count;
    }
}
