/*
 * Gathers what is needed to point at one piece of content: an id, a name or title, an image, a
 * link, a type, a content id and a content-provider id. All of them are set by the single
 * constructor.
 */
package com.evbedor.otv.pojo;

public class Redirect {

    private Integer id;
    private String nameOrTitle, image, link,type,contentId,contentProviderId;

    public Redirect(Integer id, String nameOrTitle, String image, String link,String type,String contentId,String contentProviderId) {
        this.id             = id;
        this.nameOrTitle    = nameOrTitle;
        this.image          = image;
        this.link           = link;
        this.type           = type;
        this.contentId      = contentId;
        this.contentProviderId = contentProviderId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentProviderId() {
        return contentProviderId;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getNameOrTitle() {
        return nameOrTitle;
    }

    public String getType() {
        return type;
    }

    /**
     * Only this setter and setType can change a field after construction. The id, name or title,
     * image, link and content id stay as they were passed in.
     */
    public void setContentProviderId(String contentProviderId) {
        this.contentProviderId = contentProviderId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
