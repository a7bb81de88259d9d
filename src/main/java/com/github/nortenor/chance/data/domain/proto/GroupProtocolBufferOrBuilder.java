/*
 * Read accessors for one group message's fields, shared by the message and its builder; string
 * fields also come as raw bytes.
 */
package com.github.nortenor.chance.data.domain.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GroupProtocolBufferOrBuilder extends MessageOrBuilder {
    int getDisplayIndex();

    String getName();

    ByteString getNameBytes();

    String getNotes();

    ByteString getNotesBytes();

    boolean getSelected();

    String getUuid();

    ByteString getUuidBytes();

    /**
     * Valid indexes run from zero to getUuidDiceCount() minus one.
     */
    String getUuidDice(int index);

    ByteString getUuidDiceBytes(int index);

    int getUuidDiceCount();

    List<String> getUuidDiceList();
}
