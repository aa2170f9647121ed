/*
 * Serializable holder of four strings. It has plain accessors and a second set of names for the
 * link-preview fields. Title is the same field as first, imageUrl the same as third and url the
 * same as fourth. Second has no other name.
 */
package app.holder;

import java.io.Serializable;

public class ChatSession implements Serializable {
    public String first, second, third, fourth;

    public String getThird() {
        return third;
    }

    public String getFourth() {
        return fourth;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    // A link preview's fields, under the names that the spray post screen uses.
    public String getTitle() { return first; }

    /**
     * Writes the field that setFirst writes, so the two setters overwrite each other.
     */
    public void setTitle(String title) { first = title; }

    public String getImageUrl() { return third; }

    /**
     * Shares the field with setThird.
     */
    public void setImageUrl(String imageUrl) { third = imageUrl; }

    public String getUrl() { return fourth; }

    /**
     * Shares the field with setFourth.
     */
    public void setUrl(String url) { fourth = url; }
}
