/*
 * Ordered channel list with an exclusion set. findChannel picks a channel by name, or the first
 * one not excluded, and exclude marks a failed channel so the next lookup moves past it. Both
 * methods synchronize on the instance.
 */
package cn.jiguang.verifysdk.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 联通的取号通道及切换规则
 */
public class ChannelConfig {
    public static class Channel {
        public String name;
        public String appId;
        public String appSecret;
    }

    public final List<Channel> channels = new ArrayList<>();
    // 1：失败后自动切换到下一通道
    public int autoChannel;
    private final Set<String> excluded = new HashSet<>();

    /**
     * name 为 null 时取第一个未被排除的通道；fresh 为 true 表示新的请求，先清空排除记录
     */
    public synchronized Channel findChannel(String name, boolean fresh) {
        if (fresh) excluded.clear();
        for (Channel c : channels) {
            // A lookup by name ignores exclusions. Example: with channels A, B, C and A excluded,
            // findChannel(null, false) returns B; with B also excluded it returns C, and then
            // null.
            if (name != null ? name.equals(c.name) : !excluded.contains(c.name)) {
                return c;
            }
        }
        return null;
    }

    public synchronized void exclude(String name) {
        excluded.add(name);
    }
}
