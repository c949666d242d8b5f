// Stand-in for the phone companion app and the Wear data layer between it and the watch (Play services'
// MessageClient/DataClient are not available here): messages the watch sends are recorded, and data the
// phone would send is handed to the watch's listener.
package bribevan.android.watchface.companion;

import com.google.android.gms.wearable.DataMap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Phone {

    private static Phone sInstance;

    private final List<Message> mMessages = new ArrayList<>();
    private DataListener mDataListener;

    public static synchronized Phone getInstance() {
        if (sInstance == null) {
            sInstance = new Phone();
        }
        return sInstance;
    }

    public synchronized void sendMessage(String path, byte[] payload) {
        mMessages.add(new Message(path, payload));
    }

    public synchronized List<Message> getMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized Message getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public synchronized void clear() {
        mMessages.clear();
    }

    public void setDataListener(DataListener listener) {
        mDataListener = listener;
    }

    public void sendDataToWatch(String path, DataMap map) {
        if (mDataListener != null) {
            mDataListener.onDataReceived(path, map);
        }
    }

    public interface DataListener {
        void onDataReceived(String path, DataMap map);
    }

    public static class Message {
        public final String path;
        public final byte[] payload;

        Message(String path, byte[] payload) {
            this.path = path;
            this.payload = payload;
        }

        public String text() {
            return payload == null ? null : new String(payload, StandardCharsets.UTF_8);
        }
    }
}
