// Stand-in backend: the user's notifications (made by the store on trip events) and marking one read.
package stubserver;

import static stubserver.StubServer.envelope;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NotificationApi {

    static void register(StubServer server) {
        server.route("GET", "rest/notification/get-all-notificationList", NotificationApi::list);
        server.route("POST", "rest/notification/updateNotificationStatus/{id}", NotificationApi::markRead);
    }

    /** Query userToken, appType, page; tData is the user's notifications, newest first. */
    static Object list(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, "Please login to see your notifications.", null);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (request.store) {
            for (Store.Notification notification : request.store.notificationsOf(user)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", notification.id);
                item.put("title", notification.title);
                item.put("message", notification.message);
                item.put("notificationMetaData", notification.notificationMetaData);
                item.put("isClickable", notification.isClickable);
                item.put("clickable", notification.isClickable);
                item.put("actionClick", notification.clickAction);
                item.put("read", notification.read);
                item.put("readStatus", notification.read);
                item.put("createdDate", notification.createdDate);
                items.add(item);
            }
        }
        return envelope(true, items.isEmpty() ? "No notifications." : "Notifications.", items);
    }

    /** Form userToken, appType, isRead; marks the user's notification {id} read (or unread). */
    static Object markRead(StubServer.Request request) {
        Store.User user = request.store.findUserByToken(request.param("userToken"));
        if (user == null) {
            return envelope(false, "Please login to see your notifications.", null);
        }
        Store.Notification notification;
        try {
            notification = request.store.findNotification(Long.parseLong(request.pathParams.get("id")));
        } catch (NumberFormatException e) {
            notification = null;
        }
        if (notification == null || notification.userId != user.id) {
            return envelope(false, "No such notification.", null);
        }
        synchronized (request.store) {
            notification.read = !"false".equals(request.param("isRead", "true"));
        }
        return envelope(true, "Notification updated.", new LinkedHashMap<>());
    }
}
