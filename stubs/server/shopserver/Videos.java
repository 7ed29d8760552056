package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The video feed: videos as the bean Video with their author, a video's comments, and the goods
 * its author shows.
 */
class Videos {

    private final ShopServer server;
    private final Views views;

    Videos(ShopServer server) {
        this.server = server;
        this.views = server.views;
        server.route("/video/listVideoListForApp", this::list);
        server.route("/video/queryVideoComments", this::comments);
        server.route("/video/queryVideoGoodsForApp", this::goods);
    }

    private Catalogue.VideoAuthor author(int id) {
        for (Catalogue.VideoAuthor author : server.catalogue.videoAuthors) {
            if (author.id == id) {
                return author;
            }
        }
        return null;
    }

    private Catalogue.Video video(String id) {
        for (Catalogue.Video video : server.catalogue.videos) {
            if (String.valueOf(video.id).equals(id)) {
                return video;
            }
        }
        return null;
    }

    private Map<String, Object> view(Catalogue.Video video) {
        Catalogue.VideoAuthor author = author(video.authorId);
        Map<String, Object> authorView = new LinkedHashMap<String, Object>();
        authorView.put("id", author.id);
        authorView.put("authorName", author.authorName);
        authorView.put("authorPicUrl", ShopServer.imageUrl("author" + author.id));
        authorView.put("authorDesc", author.authorDesc);
        authorView.put("userId", author.userId);
        Map<String, Object> view = new LinkedHashMap<String, Object>();
        view.put("id", video.id);
        view.put("spTitle", video.spTitle);
        view.put("spUrl", "http://img.shop.example/videos/" + video.id + ".mp4");
        view.put("spDesc", video.spDesc);
        view.put("spAuthorId", author.id);
        view.put("spAuthor", author.authorName);
        view.put("spAuthorHeadImg", ShopServer.imageUrl("author" + author.id));
        view.put("spZan", video.spZan);
        view.put("spCorverImg", ShopServer.imageUrl("video" + video.id));
        view.put("spCommentNum", video.comments.size());
        view.put("videoAuthor", authorView);
        view.put("hasZan", 0);
        view.put("labelList", new ArrayList<String>());
        return view;
    }

    private Map<String, Object> list(Map<String, String> form) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Catalogue.Video video : server.catalogue.videos) {
            list.add(view(video));
        }
        return ShopServer.ok("", Views.page(list, form));
    }

    private Map<String, Object> comments(Map<String, String> form) {
        Catalogue.Video video = video(form.get("videoId"));
        return video == null ? ShopServer.fail("没有这个视频") : ShopServer.ok("", Views.page(video.comments, form));
    }

    /** The goods the video's author shows. */
    private Map<String, Object> goods(Map<String, String> form) {
        Catalogue.Video video = video(form.get("videoId"));
        if (video == null) {
            return ShopServer.fail("没有这个视频");
        }
        List<Long> ids = Views.page(author(video.authorId).goodsIds, form);
        return ShopServer.ok("", views.goodsList(ids, server.accounts.user(form.get("userId"))));
    }
}
