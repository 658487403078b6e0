/*
 * Models a post as read from the WordPress REST posts JSON and as handed between screens. The
 * nested title, content and excerpt classes each hold one rendered HTML string, and
 * better_featured_image holds the cover URL, mirroring the JSON's nested objects field by field.
 * Item and every nested class implement Serializable, so a whole Item can be put into a Bundle.
 */
package com.valvotra.p.model;

import java.io.Serializable;

/**
 * A WordPress REST post as the API sends it; bookMark is local state, not sent by the API.
 */
public class Item implements Serializable {
    private int id;
    private String date;
    private String link;
    /**
     * Field names match the JSON keys as they stand, so renaming a field changes what is read from
     * a response.
     */
    private title title;
    private content content;
    private excerpt excerpt;
    private better_featured_image better_featured_image;
    /**
     * The API JSON has no such key, so this is false after parsing until the app sets it.
     */
    private boolean bookMark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public title getTitle() {
        return title;
    }

    public void setTitle(title title) {
        this.title = title;
    }

    public content getContent() {
        return content;
    }

    public void setContent(content content) {
        this.content = content;
    }

    public excerpt getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(excerpt excerpt) {
        this.excerpt = excerpt;
    }

    public better_featured_image getBetter_featured_image() {
        return better_featured_image;
    }

    public void setBetter_featured_image(better_featured_image better_featured_image) {
        this.better_featured_image = better_featured_image;
    }

    public boolean isBookMark() {
        return bookMark;
    }

    public void setBookMark(boolean bookMark) {
        this.bookMark = bookMark;
    }

    /**
     * The nested classes are non-static, so serialising one also writes its enclosing Item; this
     * works because Item is Serializable too.
     */
    public class title implements Serializable {
        private String rendered;

        public String getRendered() {
            return rendered;
        }

        public void setRendered(String rendered) {
            this.rendered = rendered;
        }
    }

    public class content implements Serializable {
        private String rendered;

        public String getRendered() {
            return rendered;
        }

        public void setRendered(String rendered) {
            this.rendered = rendered;
        }
    }

    public class excerpt implements Serializable {
        private String rendered;

        public String getRendered() {
            return rendered;
        }

        public void setRendered(String rendered) {
            this.rendered = rendered;
        }
    }

    /**
     * Holds only source_url, the cover address that the list rows and the reader load with Glide.
     */
    public class better_featured_image implements Serializable {
        private String source_url;

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }
    }
}
