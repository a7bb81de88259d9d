/*
 * Read-only access to an ordered, repeated list of group messages, shared by the built message and
 * its builder.
 */
package com.github.nortenor.chance.data.domain.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GroupHistoryProtocolBufferOrBuilder extends MessageOrBuilder {
    GroupProtocolBuffer getGroup(int index);

    int getGroupCount();

    List<GroupProtocolBuffer> getGroupList();

    /**
     * Valid indexes run from zero to getGroupCount() minus one.
     */
    GroupProtocolBufferOrBuilder getGroupOrBuilder(int index);

    List<? extends GroupProtocolBufferOrBuilder> getGroupOrBuilderList();
}
