/*
 * Callback that receives an ordered set of replay chat messages.
 */
package unnamed;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.util.TreeSet;

public interface ChatMessageListener {
    void onChatMessage(TreeSet<ReplayChatMsg> treeSet);
}
