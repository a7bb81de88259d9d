package com.github.nortenor.chance.data.domain.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

public final class Group {
    static final Descriptors.Descriptor internal_static_com_github_nortenor_chance_data_domain_proto_GroupProtocolBuffer_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_github_nortenor_chance_data_domain_proto_GroupProtocolBuffer_fieldAccessorTable;
    private static final Descriptors.FileDescriptor descriptor;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", Group.class.getName());

        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                "\n\u000bgroup.proto\u00120com.github.jameshnsears.chance.data.domain.proto\"z\n\u0013GroupProtocolBuffer\u0012\f\n\u0004uuid\u0018\u0001 \u0001(\t\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\u0010\n\buuidDice\u0018\u0003 \u0003(\t\u0012\r\n\u0005notes\u0018\u0004 \u0001(\t\u0012\u0014\n\fdisplayIndex\u0018\u0005 \u0001(\u0005\u0012\u0010\n\bselected\u0018\u0006 \u0001(\bB\u0002P\u0001b\u0006proto3",
        }, new Descriptors.FileDescriptor[]{
        });
        internal_static_com_github_nortenor_chance_data_domain_proto_GroupProtocolBuffer_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_github_nortenor_chance_data_domain_proto_GroupProtocolBuffer_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_github_nortenor_chance_data_domain_proto_GroupProtocolBuffer_descriptor, new String[]{"Uuid", "Name", "UuidDice", "Notes", "DisplayIndex", "Selected",});
        descriptor.resolveAllFeaturesImmutable();
    }

    private Group() {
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
