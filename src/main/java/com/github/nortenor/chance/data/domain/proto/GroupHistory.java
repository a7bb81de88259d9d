package com.github.nortenor.chance.data.domain.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

public final class GroupHistory {
    static final Descriptors.Descriptor internal_static_com_github_nortenor_chance_data_domain_proto_GroupHistoryProtocolBuffer_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_github_nortenor_chance_data_domain_proto_GroupHistoryProtocolBuffer_fieldAccessorTable;
    private static final Descriptors.FileDescriptor descriptor;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", GroupHistory.class.getName());

        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                "\n\u0013group_history.proto\u00120com.github.jameshnsears.chance.data.domain.proto\u001a\u000bgroup.proto\"r\n\u001aGroupHistoryProtocolBuffer\u0012T\n\u0005group\u0018\u0001 \u0003(\u000b2E.com.github.jameshnsears.chance.data.domain.proto.GroupProtocolBufferB\u0002P\u0001b\u0006proto3",
        }, new Descriptors.FileDescriptor[]{
                Group.getDescriptor(),
        });
        internal_static_com_github_nortenor_chance_data_domain_proto_GroupHistoryProtocolBuffer_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_github_nortenor_chance_data_domain_proto_GroupHistoryProtocolBuffer_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_github_nortenor_chance_data_domain_proto_GroupHistoryProtocolBuffer_descriptor, new String[]{"Group",});
        descriptor.resolveAllFeaturesImmutable();
        Group.getDescriptor();
    }

    private GroupHistory() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
