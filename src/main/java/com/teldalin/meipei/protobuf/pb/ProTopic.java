/*
 * Defines four protocol buffer message types, ProPubTopic, ProPubComment, ProPubTwoComment and
 * ProFindByCity, each an immutable message class with a mutable Builder and an OrBuilder read
 * interface that both implement. A message comes either from a Builder, whose build refuses to
 * finish while a required field lacks its presence bit, or from PARSER, which reads wire tags from
 * a CodedInputStream into a fresh instance. Each class tracks presence in a bitField0_ int, holds
 * strings as String or ByteString and converts between them lazily, and caches its initialized
 * check and serialized size. The static block at the end builds the descriptors these classes
 * read.
 */
package com.teldalin.meipei.protobuf.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace. The four message types are static nested classes, and the descriptor
 * state they share lives in this class's static fields, so nothing here needs an instance.
 */
public final class ProTopic {
    /**
     * The private constructor keeps callers from creating instances of the holder.
     */
    private ProTopic() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Read-only view implemented by both ProPubTopic and its Builder, so code that only inspects a
     * topic can take either one. The has methods report presence bits. The repeated friends field
     * has no has method; callers judge it by getFriendsCount, where zero means no elements.
     */
    public interface ProPubTopicOrBuilder extends MessageOrBuilder {

        /**
         * required int64 uid = 1;
         */
        boolean hasUid();

        /**
         * required int64 uid = 1;
         */
        long getUid();

        /**
         * required string content = 2;
         */
        boolean hasContent();

        /**
         * required string content = 2;
         */
        String getContent();

        /**
         * required string content = 2;
         */
        ByteString
        getContentBytes();

        /**
         * optional string media = 3;
         */
        boolean hasMedia();

        /**
         * optional string media = 3;
         */
        String getMedia();

        /**
         * optional string media = 3;
         */
        ByteString
        getMediaBytes();

        /**
         * required string address = 4;
         * <pre>
         *     地址
         * </pre>
         */
        boolean hasAddress();

        /**
         * required string address = 4;
         * <pre>
         *     地址
         * </pre>
         */
        String getAddress();

        /**
         * required string address = 4;
         * <pre>
         *     地址
         * </pre>
         */
        ByteString
        getAddressBytes();

        /**
         * required int64 circle_id = 5;
         * <pre>
         *     圈子
         * </pre>
         */
        boolean hasCircleId();

        /**
         * required int64 circle_id = 5;
         * <pre>
         *     圈子
         * </pre>
         */
        long getCircleId();

        /**
         * repeated int64 friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        List<Long> getFriendsList();

        /**
         * repeated int64 friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        int getFriendsCount();

        /**
         * repeated int64 friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        long getFriends(int index);

        /**
         * required int32 kind = 7;
         * <pre>
         *     种类
         * </pre>
         */
        boolean hasKind();

        /**
         * required int32 kind = 7;
         * <pre>
         *     种类
         * </pre>
         */
        int getKind();

        /**
         * required string token = 8;
         */
        boolean hasToken();

        /**
         * required string token = 8;
         */
        String getToken();

        /**
         * required string token = 8;
         */
        ByteString
        getTokenBytes();
    }

    /**
     * Protobuf type {@code com.teldalin.meipei.protobuf.pb.ProPubTopic}
     */
    public static final class ProPubTopic extends GeneratedMessage implements ProPubTopicOrBuilder {

        /**
         * Protobuf type {@code com.teldalin.meipei.protobuf.pb.ProPubTopic}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements ProPubTopicOrBuilder {
            /**
             * Builder presence bits: 0x01 uid, 0x02 content, 0x04 media, 0x08 address, 0x10
             * circleId, 0x40 kind, 0x80 token. Bit 0x20 is not presence. It means friends_ is a
             * private ArrayList this builder may write into.
             */
            private int bitField0_;
            private long uid_;

            /**
             * Holds either a String or a ByteString. The getters convert the value and store the
             * result back, so the runtime type depends on which accessor ran last. Code that reads
             * this field directly must handle both types.
             */
            private Object content_ = "";

            private Object media_ = "";

            private Object address_ = "";

            private long circleId_;

            /**
             * Starts as the shared immutable empty list. ensureFriendsIsMutable swaps in a private
             * ArrayList before the first write, so this default is never modified.
             */
            private List<Long> friends_ = Collections.emptyList();

            private int kind_;

            private Object token_ = "";

            /**
             * Builders are made through newBuilder or create, not directly, so each one starts
             * with every field at its default and no bits set.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Used when the library nests this builder under a parent builder. The parent is
             * passed to the base class, so change notices from onChanged can reach it.
             */
            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Returns the outer class's static descriptor. That field stays null until ProTopic's
             * static block has run.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_descriptor;
            }

            /**
             * Supplies the library's reflective field access. ensureFieldAccessorsInitialized
             * binds the accessor names from the static block to the message and builder classes on
             * first use, and reuses that binding afterwards.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ProPubTopic.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field to its default and drops its bit one at a time. Afterwards every
             * has method returns false and the builder matches a fresh one, apart from state kept
             * by the base class's clear.
             */
            @Override
            public Builder clear() {
                super.clear();
                uid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                content_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                media_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                address_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                circleId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                // Clearing bit 0x20 together with this swap matters. If the bit stayed set,
                // ensureFriendsIsMutable would skip its copy, and addFriends would write into the
                // unmodifiable empty list and throw.
                friends_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                kind_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                token_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            /**
             * Copies through buildPartial and mergeFrom, so the copy is not checked for required
             * fields. As a side effect, buildPartial freezes this builder's friends list, and both
             * builders then copy it before their next write.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_descriptor;
            }

            @Override
            public ProPubTopic getDefaultInstanceForType() {
                return ProPubTopic.getDefaultInstance();
            }

            /**
             * Finishes through buildPartial, then throws the library's uninitialized-message
             * exception if any required field is unset. Only media and friends may be missing.
             * Callers that want an incomplete message can call buildPartial instead.
             */
            @Override
            public ProPubTopic build() {
                ProPubTopic result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ProPubTopic buildPartial() {
                // The builder-taking constructor copies only unknown fields. Every declared field
                // is copied across by the assignments below.
                ProPubTopic result = new ProPubTopic(this);
                // Translates builder bits into message bits. For uid, content, media, address and
                // circleId (0x01 to 0x10) the positions match, so each bit carries over unchanged.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uid_ = uid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.content_ = content_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.media_ = media_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.address_ = address_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.circleId_ = circleId_;
                // Freezes friends_ before handing it to the message. The list becomes unmodifiable
                // and bit 0x20 is cleared, so the next edit in this builder copies the list
                // instead of changing the one the new message now holds.
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    friends_ = Collections.unmodifiableList(friends_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.friends_ = friends_;
                // The message keeps no presence bit for friends, so the later bits move down by one.
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    // Example: a builder with kind and token set holds 0x40 | 0x80 = 0xC0 in those
                    // positions, and the message receives 0x20 | 0x40 = 0x60, which is exactly
                    // what its hasKind and hasToken test.
                    to_bitField0_ |= 0x00000020;
                }
                result.kind_ = kind_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.token_ = token_;
                // The message's bitField0_ is assigned once, after all fields are copied, so the
                // result reflects the builder as it stood during this call. Later builder edits do
                // not reach it.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Uses the typed merge when other is a ProPubTopic. Any other Message type goes to the
             * library's descriptor-driven merge in the base class.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ProPubTopic) {
                    return mergeFrom((ProPubTopic) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites each field that other has set and leaves fields unset in other alone.
             * friends elements are appended, not replaced. Merging the default instance returns at
             * once, because it has no bits set and no elements.
             */
            public Builder mergeFrom(ProPubTopic other) {
                if (other == ProPubTopic.getDefaultInstance()) return this;
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                if (other.hasContent()) {
                    bitField0_ |= 0x00000002;
                    // Copies the raw String-or-ByteString object, so no UTF-8 conversion happens
                    // during a merge. The bit is set directly, because setContent would reject a
                    // ByteString.
                    content_ = other.content_;
                    onChanged();
                }
                if (other.hasMedia()) {
                    bitField0_ |= 0x00000004;
                    media_ = other.media_;
                    onChanged();
                }
                if (other.hasAddress()) {
                    bitField0_ |= 0x00000008;
                    address_ = other.address_;
                    onChanged();
                }
                if (other.hasCircleId()) {
                    setCircleId(other.getCircleId());
                }
                // If this builder has no friends yet, it adopts other's unmodifiable list and
                // clears 0x20, which puts off the copy until a write. Otherwise it copies into a
                // private list and appends. Example: [1, 2] merged with [3] gives [1, 2, 3], and
                // duplicates are kept.
                if (!other.friends_.isEmpty()) {
                    if (friends_.isEmpty()) {
                        friends_ = other.friends_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        ensureFriendsIsMutable();
                        friends_.addAll(other.friends_);
                    }
                    onChanged();
                }
                if (other.hasKind()) {
                    setKind(other.getKind());
                }
                if (other.hasToken()) {
                    bitField0_ |= 0x00000080;
                    token_ = other.token_;
                    onChanged();
                }
                // Unknown fields from other are merged as well, so fields this class does not
                // declare survive a merge and are written out again later.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Checks the six required bits in order and returns false at the first one missing.
             * Unlike the message version, nothing is cached here, because builder fields can still
             * change between calls.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasUid()) {

                    return false;
                }
                if (!hasContent()) {

                    return false;
                }
                if (!hasAddress()) {

                    return false;
                }
                if (!hasCircleId()) {

                    return false;
                }
                if (!hasKind()) {

                    return false;
                }
                if (!hasToken()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses a whole message from input and merges it in. If parsing fails, the finally
             * block still merges what was read before the error, using the unfinished message
             * carried by the exception, and then rethrows. The builder may therefore hold a
             * partial update after an exception.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ProPubTopic parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ProPubTopic) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * required int64 uid = 1;
             */
            @Override
            public boolean hasUid() {
                // Reads bit 0x01. A uid set to 0 still counts as present, so presence cannot be
                // inferred from the value.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * required int64 uid = 1;
             */
            @Override
            public long getUid() {
                return uid_;
            }

            /**
             * required int64 uid = 1;
             */
            public Builder setUid(long value) {
                // The bit is set even when value is 0, which is what lets build tell an explicit
                // zero from an unset uid.
                bitField0_ |= 0x00000001;
                uid_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 uid = 1;
             */
            public Builder clearUid() {
                // Clearing restores 0 and drops the bit, so build fails again until uid is set
                // anew.
                bitField0_ = (bitField0_ & ~0x00000001);
                uid_ = 0L;
                onChanged();
                return this;
            }

            /**
             * required string content = 2;
             */
            @Override
            public boolean hasContent() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * required string content = 2;
             */
            @Override
            public String getContent() {
                // When content_ holds bytes, from parsing or setContentBytes, they are decoded as
                // UTF-8 and the String replaces them. The builder keeps that String even if the
                // bytes were not valid UTF-8, unlike the message's getter.
                Object ref = content_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    content_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string content = 2;
             */
            @Override
            public ByteString
            getContentBytes() {
                // Encodes a held String once and stores the ByteString in its place, so repeated
                // calls return the same object until a String setter runs again.
                Object ref = content_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    content_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string content = 2;
             */
            public Builder setContent(
                    String value) {
                // Null is rejected before the bit is set, so a failed call leaves both presence
                // and value unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                content_ = value;
                onChanged();
                return this;
            }

            /**
             * required string content = 2;
             */
            public Builder clearContent() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets to the default instance's value, which initFields makes the empty string,
                // and drops bit 0x02, so hasContent turns false and build fails until content is
                // set again.
                content_ = getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            /**
             * required string content = 2;
             */
            public Builder setContentBytes(
                    ByteString value) {
                // Stores the bytes as given, with no UTF-8 check. getContent decodes them later.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                content_ = value;
                onChanged();
                return this;
            }

            /**
             * optional string media = 3;
             */
            @Override
            public boolean hasMedia() {
                // Bit 0x04 is the only string presence bit in this builder that build does not
                // require. An unset media reads as the empty string.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * optional string media = 3;
             */
            @Override
            public String getMedia() {
                // Same lazy decode and store-back as getContent, applied to media_.
                Object ref = media_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    media_ = ref;
                }
                return (String) ref;
            }

            /**
             * optional string media = 3;
             */
            @Override
            public ByteString
            getMediaBytes() {
                Object ref = media_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    media_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * optional string media = 3;
             */
            public Builder setMedia(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Setting media, even to the empty string, marks 0x04, so writeTo emits field 3
                // with zero length rather than omitting it.
                bitField0_ |= 0x00000004;
                media_ = value;
                onChanged();
                return this;
            }

            /**
             * optional string media = 3;
             */
            public Builder clearMedia() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Falls back to the default instance's empty string and drops 0x04, so writeTo
                // skips field 3 entirely.
                media_ = getDefaultInstance().getMedia();
                onChanged();
                return this;
            }

            /**
             * optional string media = 3;
             */
            public Builder setMediaBytes(
                    ByteString value) {
                // Accepts any bytes for media, with the same null rejection as the String setter.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                media_ = value;
                onChanged();
                return this;
            }

            /**
             * required string address = 4;
             * <pre>
             *     地址
             * </pre>
             */
            @Override
            public boolean hasAddress() {
                // Bit 0x08 marks address. It is required, so a builder lacking it cannot complete
                // build.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * required string address = 4;
             * <pre>
             *     地址
             * </pre>
             */
            @Override
            public String getAddress() {
                // Decodes a byte-held address on first String access and keeps the decoded String.
                Object ref = address_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    address_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string address = 4;
             * <pre>
             *     地址
             * </pre>
             */
            @Override
            public ByteString
            getAddressBytes() {
                // Encodes a String-held address once and keeps the bytes for later byte access.
                Object ref = address_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    address_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string address = 4;
             * <pre>
             *     地址
             * </pre>
             */
            public Builder setAddress(
                    String value) {
                // Null check first, then the 0x08 bit and value, matching the other string
                // setters.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                address_ = value;
                onChanged();
                return this;
            }

            /**
             * required string address = 4;
             * <pre>
             *     地址
             * </pre>
             */
            public Builder clearAddress() {
                bitField0_ = (bitField0_ & ~0x00000008);
                // Restores the empty-string default and drops 0x08.
                address_ = getDefaultInstance().getAddress();
                onChanged();
                return this;
            }

            /**
             * required string address = 4;
             * <pre>
             *     地址
             * </pre>
             */
            public Builder setAddressBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                address_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 circle_id = 5;
             * <pre>
             *     圈子
             * </pre>
             */
            @Override
            public boolean hasCircleId() {
                // Bit 0x10 marks circleId. It keeps the same position in the built message,
                // because it comes before friends.
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * required int64 circle_id = 5;
             * <pre>
             *     圈子
             * </pre>
             */
            @Override
            public long getCircleId() {
                return circleId_;
            }

            /**
             * required int64 circle_id = 5;
             * <pre>
             *     圈子
             * </pre>
             */
            public Builder setCircleId(long value) {
                // A circleId of 0 still sets the bit and so counts as present.
                bitField0_ |= 0x00000010;
                circleId_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 circle_id = 5;
             * <pre>
             *     圈子
             * </pre>
             */
            public Builder clearCircleId() {
                // Dropping 0x10 makes build fail until circleId is set again.
                bitField0_ = (bitField0_ & ~0x00000010);
                circleId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Copy-on-write guard. While 0x20 is clear, friends_ may be the shared empty list, or
             * a list shared with a built message or adopted during a merge, so it is copied into a
             * new ArrayList and 0x20 is set. Once set, later writes go straight into that list.
             */
            private void ensureFriendsIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    friends_ = new ArrayList<Long>(friends_);
                    bitField0_ |= 0x00000020;
                }
            }

            /**
             * repeated int64 friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public List<Long>
            getFriendsList() {
                // Wraps friends_ in an unmodifiable view, so callers cannot write past
                // ensureFriendsIsMutable and change a list a built message may share.
                return Collections.unmodifiableList(friends_);
            }

            /**
             * repeated int64 friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public int getFriendsCount() {
                // The size of whichever list friends_ currently holds: shared, adopted or private.
                return friends_.size();
            }

            /**
             * repeated int64 friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public long getFriends(int index) {
                // Unboxes the stored Long. An index outside 0 to count minus 1 throws from
                // List.get.
                return friends_.get(index);
            }

            /**
             * repeated int64 friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public Builder setFriends(
                    int index, long value) {
                // Replaces the element at index after making the list private. The index must be
                // below getFriendsCount or List.set throws, and the list never grows here.
                ensureFriendsIsMutable();
                friends_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * repeated int64 friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public Builder addFriends(long value) {
                // Appends after the copy guard. Duplicates are allowed, and order is kept as added
                // and as later written.
                ensureFriendsIsMutable();
                friends_.add(value);
                onChanged();
                return this;
            }

            /**
             * repeated int64 friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public Builder addAllFriends(
                    Iterable<? extends Long> values) {
                // Appends every value from the iterable through the library helper, after the copy
                // guard, so lists shared with other builders or messages are left untouched.
                ensureFriendsIsMutable();
                GeneratedMessage.Builder.addAll(
                        values, friends_);
                onChanged();
                return this;
            }

            /**
             * repeated int64 friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public Builder clearFriends() {
                // Swaps in a fresh empty list rather than emptying in place, because a shared list
                // must not be changed. Clearing 0x20 makes the next add copy the empty list first.
                friends_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
                return this;
            }

            /**
             * required int32 kind = 7;
             * <pre>
             *     种类
             * </pre>
             */
            @Override
            public boolean hasKind() {
                // Builder bit 0x40 marks kind. The built message tests 0x20 for the same field.
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * required int32 kind = 7;
             * <pre>
             *     种类
             * </pre>
             */
            @Override
            public int getKind() {
                return kind_;
            }

            /**
             * required int32 kind = 7;
             * <pre>
             *     种类
             * </pre>
             */
            public Builder setKind(int value) {
                // Sets builder bit 0x40. buildPartial moves it down to 0x20 in the message.
                bitField0_ |= 0x00000040;
                kind_ = value;
                onChanged();
                return this;
            }

            /**
             * required int32 kind = 7;
             * <pre>
             *     种类
             * </pre>
             */
            public Builder clearKind() {
                // Drops 0x40 and restores 0, so build fails until kind is set again.
                bitField0_ = (bitField0_ & ~0x00000040);
                kind_ = 0;
                onChanged();
                return this;
            }

            /**
             * required string token = 8;
             */
            @Override
            public boolean hasToken() {
                // Builder bit 0x80 marks token. The message tests 0x40.
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * required string token = 8;
             */
            @Override
            public String getToken() {
                // Decodes byte-held token_ to a String and stores it back, as the other string
                // getters do.
                Object ref = token_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    token_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string token = 8;
             */
            @Override
            public ByteString
            getTokenBytes() {
                // Encodes a String-held token_ once and stores the ByteString.
                Object ref = token_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    token_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string token = 8;
             */
            public Builder setToken(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Marks 0x80 after the null check. buildPartial maps it to message bit 0x40.
                bitField0_ |= 0x00000080;
                token_ = value;
                onChanged();
                return this;
            }

            /**
             * required string token = 8;
             */
            public Builder clearToken() {
                bitField0_ = (bitField0_ & ~0x00000080);
                // Restores the empty-string default and drops 0x80.
                token_ = getDefaultInstance().getToken();
                onChanged();
                return this;
            }

            /**
             * required string token = 8;
             */
            public Builder setTokenBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Stores raw bytes for token without a UTF-8 check, marking 0x80.
                bitField0_ |= 0x00000080;
                token_ = value;
                onChanged();
                return this;
            }
        }

        /**
         * Field numbers as used on the wire. Each tag the parsing constructor matches is the field
         * number shifted left three bits plus a wire type. Example: ADDRESS 4 with wire type 2
         * gives tag 34.
         */
        public static final int ADDRESS_FIELD_NUMBER = 4;
        public static final int CIRCLE_ID_FIELD_NUMBER = 5;
        public static final int CONTENT_FIELD_NUMBER = 2;
        public static final int FRIENDS_FIELD_NUMBER = 6;
        public static final int KIND_FIELD_NUMBER = 7;
        public static final int MEDIA_FIELD_NUMBER = 3;
        public static final int TOKEN_FIELD_NUMBER = 8;
        public static final int UID_FIELD_NUMBER = 1;
        /**
         * Fixed at 0 for Java serialization compatibility checks on this class.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Every parseFrom and parseDelimitedFrom overload, and the builder's stream merge, go
         * through this parser. Its parsePartialFrom builds a message straight from the stream
         * without the required-field check; the library's parseFrom methods add that check on top.
         */
        public static Parser<ProPubTopic> PARSER = new AbstractParser<ProPubTopic>() {
            @Override
            public ProPubTopic parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProPubTopic(input, extensionRegistry);
            }
        };

        /**
         * Shared default with every field at its default value and no bits set. The static block
         * builds it with the no-init constructor and then calls initFields, because that
         * constructor assigns nothing but the unknown fields.
         */
        private static final ProPubTopic defaultInstance;

        static {
            defaultInstance = new ProPubTopic(true);
            defaultInstance.initFields();
        }

        /**
         * -1 means not yet computed, 0 means a required field is missing, and 1 means all are
         * present. A built message does not change, so the answer can be cached.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 until getSerializedSize first runs. The size is then reused by writeTo and by later
         * calls.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Message presence bits: 0x01 uid, 0x02 content, 0x04 media, 0x08 address, 0x10 circleId,
         * 0x20 kind, 0x40 token. friends has no bit, so kind and token sit one position lower than
         * in the Builder.
         */
        private int bitField0_;
        private long uid_;

        private Object content_;

        private Object media_;

        private Object address_;

        private long circleId_;

        /**
         * After parsing or building, this is either the empty default or an unmodifiable list, so
         * the message cannot be changed through it.
         */
        private List<Long> friends_;

        private int kind_;

        private Object token_;

        /**
         * Reads tags until readTag returns 0 at end of input, or an end-group tag arrives, filling
         * fields and bits as it goes. A single field repeated in the input keeps its last value,
         * while friends elements accumulate in order.
         */
        private ProPubTopic(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets every field to its default first, so fields absent from the input read as 0,
            // the empty string or the empty list.
            initFields();
            // Tracks only whether friends_ was replaced by a fresh ArrayList during this parse.
            // The finally block uses it to decide whether to wrap the list.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags not matched by a case are stored in unknownFields, so writeTo emits
                        // them again. parseUnknownField returns false on an end-group tag, which
                        // ends the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint read as a
                        // signed 64-bit value.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            uid_ = input.readInt64();
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). The bytes are kept raw
                        // and decoded only when getContent is called.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            content_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3, length-delimited (3 << 3 | 2). It is optional, so it
                        // may never arrive.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            media_ = input.readBytes();
                            break;
                        }
                        // Tag 34 is field 4 with wire type 2 (4 << 3 | 2).
                        case 34: {
                            bitField0_ |= 0x00000008;
                            address_ = input.readBytes();
                            break;
                        }
                        // Tag 40 is field 5 as a varint (5 << 3 | 0).
                        case 40: {
                            bitField0_ |= 0x00000010;
                            circleId_ = input.readInt64();
                            break;
                        }
                        // Tag 48 is field 6 sent one element per tag (6 << 3 | 0). The list is
                        // created on the first such element, and each later element is appended to
                        // it.
                        case 48: {
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                friends_ = new ArrayList<Long>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            friends_.add(input.readInt64());
                            break;
                        }
                        // Tag 50 is field 6 in packed form (6 << 3 | 2): a length, then varints
                        // back to back. pushLimit stops reads at that length, and popLimit
                        // restores the outer limit. Example: the bytes 50, 3, 0x05, 0xAC, 0x02 add
                        // 5 and 300.
                        case 50: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            // A packed run of length zero creates no list, leaving friends_ as the
                            // empty default. Packed and unpacked runs may mix, and all of them add
                            // to the same list.
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)
                                    && input.getBytesUntilLimit() > 0) {
                                friends_ = new ArrayList<Long>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                friends_.add(input.readInt64());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        // Tag 56 is field 7 as a varint (7 << 3 | 0). It sets message bit 0x20,
                        // not the builder's 0x40.
                        case 56: {
                            bitField0_ |= 0x00000020;
                            kind_ = input.readInt32();
                            break;
                        }
                        // Tag 66 is field 8, length-delimited (8 << 3 | 2). It sets message bit
                        // 0x40.
                        case 66: {
                            bitField0_ |= 0x00000040;
                            token_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled message lets Builder.mergeFrom recover the fields
                // read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O errors are wrapped in InvalidProtocolBufferException carrying the same
                // partial message, so callers handle a single exception type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure. A list built during parsing is made
                // unmodifiable, and unknownFields, a final field, is assigned on every path out of
                // the constructor.
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    friends_ = Collections.unmodifiableList(friends_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Used by buildPartial, which then assigns every field. Only unknown fields come from the
         * builder here.
         */
        private ProPubTopic(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance. The boolean just selects this overload, and fields
         * are filled by initFields afterwards.
         */
        private ProPubTopic(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ProPubTopic getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ProPubTopic getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * required int64 uid = 1;
         */
        @Override
        public boolean hasUid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * required int64 uid = 1;
         */
        @Override
        public long getUid() {
            return uid_;
        }

        /**
         * required string content = 2;
         */
        @Override
        public boolean hasContent() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * required string content = 2;
         */
        @Override
        public String getContent() {
            // Returns a held String directly. For bytes it decodes UTF-8 and keeps the String only
            // if the bytes are valid UTF-8, so invalid input is decoded again on each call and
            // getContentBytes still returns the original bytes.
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    content_ = s;
                }
                return s;
            }
        }

        /**
         * required string content = 2;
         */
        @Override
        public ByteString
        getContentBytes() {
            // Encodes a held String and stores the ByteString in its place, so writeTo and
            // getSerializedSize work from the same bytes.
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                content_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * optional string media = 3;
         */
        @Override
        public boolean hasMedia() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * optional string media = 3;
         */
        @Override
        public String getMedia() {
            // Same decode-and-store-if-valid rule as getContent, for the optional media field.
            Object ref = media_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    media_ = s;
                }
                return s;
            }
        }

        /**
         * optional string media = 3;
         */
        @Override
        public ByteString
        getMediaBytes() {
            // Encodes and stores media bytes once, for size and write calls.
            Object ref = media_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                media_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * required string address = 4;
         * <pre>
         *     地址
         * </pre>
         */
        @Override
        public boolean hasAddress() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * required string address = 4;
         * <pre>
         *     地址
         * </pre>
         */
        @Override
        public String getAddress() {
            // Decodes address bytes. They are stored back only when valid UTF-8, so original bytes
            // are not lost.
            Object ref = address_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    address_ = s;
                }
                return s;
            }
        }

        /**
         * required string address = 4;
         * <pre>
         *     地址
         * </pre>
         */
        @Override
        public ByteString
        getAddressBytes() {
            // Encodes a String address once and keeps the bytes for serialization.
            Object ref = address_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                address_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * required int64 circle_id = 5;
         * <pre>
         *     圈子
         * </pre>
         */
        @Override
        public boolean hasCircleId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * required int64 circle_id = 5;
         * <pre>
         *     圈子
         * </pre>
         */
        @Override
        public long getCircleId() {
            return circleId_;
        }

        /**
         * repeated int64 friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        @Override
        public List<Long>
        getFriendsList() {
            // Returns friends_ itself. It is the empty list or an unmodifiable list, so callers
            // cannot change the message through it.
            return friends_;
        }

        /**
         * repeated int64 friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        @Override
        public int getFriendsCount() {
            return friends_.size();
        }

        /**
         * repeated int64 friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        @Override
        public long getFriends(int index) {
            // Unboxes the element at index; indexes outside the list throw from List.get.
            return friends_.get(index);
        }

        /**
         * required int32 kind = 7;
         * <pre>
         *     种类
         * </pre>
         */
        @Override
        public boolean hasKind() {
            // Tests bit 0x20, not 0x40 as in the Builder, because the message gives friends no
            // bit.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * required int32 kind = 7;
         * <pre>
         *     种类
         * </pre>
         */
        @Override
        public int getKind() {
            return kind_;
        }

        /**
         * required string token = 8;
         */
        @Override
        public boolean hasToken() {
            // Tests 0x40; the Builder marks token with 0x80.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * required string token = 8;
         */
        @Override
        public String getToken() {
            // Same lazy decode as the other message string getters, stored back only for valid
            // UTF-8.
            Object ref = token_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    token_ = s;
                }
                return s;
            }
        }

        /**
         * required string token = 8;
         */
        @Override
        public ByteString
        getTokenBytes() {
            // Encodes a String-held token once and stores the result.
            Object ref = token_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                token_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Gives the defaults that unset fields read as. It does not touch bitField0_, so no field
         * counts as present.
         */
        private void initFields() {
            uid_ = 0L;
            content_ = "";
            media_ = "";
            address_ = "";
            circleId_ = 0L;
            friends_ = Collections.emptyList();
            kind_ = 0;
            token_ = "";
        }

        /**
         * Checks uid, content, address, circleId, kind and token. media is optional and friends is
         * repeated, so neither can make a message incomplete. The result is cached whether it is
         * true or false.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasUid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasContent()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAddress()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCircleId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasKind()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasToken()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes set fields in field-number order, then unknown fields. Calling getSerializedSize
         * first fills the size cache and turns String fields into stored ByteStrings, so the bytes
         * measured are the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getContentBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getMediaBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getAddressBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, circleId_);
            }
            // friends is written one tag per element, not packed, and has no presence check, so an
            // empty list writes nothing. The parser accepts both the packed and the unpacked form.
            for (int i = 0; i < friends_.size(); i++) {
                output.writeInt64(6, friends_.get(i));
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(7, kind_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(8, getTokenBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums the tagged size of each set field plus unknown fields, and caches the total. Only
         * bits decide inclusion, so a set field holding its default value still counts.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getContentBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getMediaBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getAddressBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt64Size(5, circleId_);
            }
            {
                // Adds each element's varint length plus one tag byte per element, because tag 48
                // fits in one byte. Example: friends [5, 300] gives 1 + 2 data bytes and 2 tag
                // bytes, 5 in all. Negative values take ten bytes each.
                int dataSize = 0;
                for (int i = 0; i < friends_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt64SizeNoTag(friends_.get(i));
                }
                size += dataSize;
                size += 1 * getFriendsList().size();
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt32Size(7, kind_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getTokenBytes());
            }
            // Counts unknown fields kept from parsing, since writeTo emits them too.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Passes Java serialization's replacement step to GeneratedMessage.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses the bytes and then checks required fields. A message missing any of them raises
         * InvalidProtocolBufferException instead of being returned.
         */
        public static ProPubTopic parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProPubTopic parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Reads from the stream's current position to its end or its current limit, as one
         * message.
         */
        public static ProPubTopic parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ProPubTopic parseFrom(ByteString data,
                                            ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProPubTopic parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes, so several messages can
         * follow one another on one stream. Returns null when the stream is already at its end.
         */
        public static ProPubTopic parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ProPubTopic parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Treats everything left in the stream as one message. For several messages on one stream,
         * use parseDelimitedFrom.
         */
        public static ProPubTopic parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ProPubTopic parseFrom(byte[] data,
                                            ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProPubTopic parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder with no bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Starts from a copy of prototype's set fields through mergeFrom. The friends list stays
         * shared until the builder's first write to it.
         */
        public static Builder newBuilder(ProPubTopic prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Static counterpart to the Builder's getDescriptor; it reads the same outer field.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ProPubTopic.class, Builder.class);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Gives a builder seeded from this message. Editing that builder leaves this message
         * unchanged, thanks to the copy-on-write friends list and immutable strings.
         */
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Lets the library create a builder nested under a parent builder, so change notices reach
         * the parent.
         */
        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Returns the same shared PARSER that the static parse methods use.
         */
        @Override
        public Parser<ProPubTopic> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read-only view shared by ProPubComment and its Builder. at_friends has no has method and is
     * judged by its count.
     */
    public interface ProPubCommentOrBuilder extends MessageOrBuilder {

        /**
         * required int64 uid = 1;
         */
        boolean hasUid();

        /**
         * required int64 uid = 1;
         */
        long getUid();

        /**
         * required string content = 2;
         */
        boolean hasContent();

        /**
         * required string content = 2;
         */
        String getContent();

        /**
         * required string content = 2;
         */
        ByteString
        getContentBytes();

        /**
         * optional string media = 3;
         */
        boolean hasMedia();

        /**
         * optional string media = 3;
         */
        String getMedia();

        /**
         * optional string media = 3;
         */
        ByteString
        getMediaBytes();

        /**
         * required int32 kind = 4;
         * <pre>
         *     种类
         * </pre>
         */
        boolean hasKind();

        /**
         * required int32 kind = 4;
         * <pre>
         *     种类
         * </pre>
         */
        int getKind();

        /**
         * required int64 tid = 5;
         * <pre>
         *     主题ID
         * </pre>
         */
        boolean hasTid();

        /**
         * required int64 tid = 5;
         * <pre>
         *     主题ID
         * </pre>
         */
        long getTid();

        /**
         * repeated int64 at_friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        List<Long> getAtFriendsList();

        /**
         * repeated int64 at_friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        int getAtFriendsCount();

        /**
         * repeated int64 at_friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        long getAtFriends(int index);

        /**
         * required string token = 7;
         */
        boolean hasToken();

        /**
         * required string token = 7;
         */
        String getToken();

        /**
         * required string token = 7;
         */
        ByteString
        getTokenBytes();
    }

    /**
     * Protobuf type {@code com.teldalin.meipei.protobuf.pb.ProPubComment}
     * 评论
     */
    public static final class ProPubComment extends GeneratedMessage implements ProPubCommentOrBuilder {

        /**
         * Protobuf type {@code com.teldalin.meipei.protobuf.pb.ProPubComment}
         * 评论
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements ProPubCommentOrBuilder {
            /**
             * Builder bits: 0x01 uid, 0x02 content, 0x04 media, 0x08 kind, 0x10 tid, 0x40 token.
             * 0x20 means atFriends_ is a private ArrayList this builder may write into.
             */
            private int bitField0_;
            private long uid_;

            /**
             * Holds a String or a ByteString, swapped in place by the getters.
             */
            private Object content_ = "";

            private Object media_ = "";

            private int kind_;

            private long tid_;

            /**
             * Shared empty list until ensureAtFriendsIsMutable copies it into a private ArrayList.
             */
            private List<Long> atFriends_ = Collections.emptyList();

            private Object token_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ProPubComment.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and drops each bit. atFriends_ goes back to the shared empty list
             * with 0x20 cleared, so a later add copies before writing.
             */
            @Override
            public Builder clear() {
                super.clear();
                uid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                content_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                media_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                kind_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                tid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                atFriends_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                token_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            /**
             * Goes through buildPartial and mergeFrom, so a copy of an incomplete builder works.
             * This builder's atFriends list is frozen along the way.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_descriptor;
            }

            @Override
            public ProPubComment getDefaultInstanceForType() {
                return ProPubComment.getDefaultInstance();
            }

            /**
             * Requires uid, content, kind, tid and token. media and at_friends may be absent. A
             * missing required field throws the library's uninitialized-message exception.
             */
            @Override
            public ProPubComment build() {
                ProPubComment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Bits 0x01 to 0x10 carry over unchanged, because all of them come before at_friends.
             */
            @Override
            public ProPubComment buildPartial() {
                ProPubComment result = new ProPubComment(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uid_ = uid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.content_ = content_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.media_ = media_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.kind_ = kind_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.tid_ = tid_;
                // Makes atFriends_ unmodifiable before the message takes it, and clears 0x20, so
                // later builder edits copy instead of reaching the built message.
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    atFriends_ = Collections.unmodifiableList(atFriends_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.atFriends_ = atFriends_;
                // The message keeps no presence bit for at_friends, so the token bit moves down by one.
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    // Example: token marked as 0x40 in the builder becomes 0x20 in the message,
                    // which is where its hasToken looks.
                    to_bitField0_ |= 0x00000020;
                }
                result.token_ = token_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Typed merge for ProPubComment. Other message types use the base class's
             * descriptor-driven merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ProPubComment) {
                    return mergeFrom((ProPubComment) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites fields set in other, leaves unset ones alone, and appends at_friends. The
             * default instance is skipped outright, since it has nothing set.
             */
            public Builder mergeFrom(ProPubComment other) {
                if (other == ProPubComment.getDefaultInstance()) return this;
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                if (other.hasContent()) {
                    bitField0_ |= 0x00000002;
                    // Copies the stored object as it is, String or ByteString, without conversion.
                    content_ = other.content_;
                    onChanged();
                }
                if (other.hasMedia()) {
                    bitField0_ |= 0x00000004;
                    media_ = other.media_;
                    onChanged();
                }
                if (other.hasKind()) {
                    setKind(other.getKind());
                }
                if (other.hasTid()) {
                    setTid(other.getTid());
                }
                // Adopts other's unmodifiable list when this builder has none, deferring the copy.
                // Otherwise it copies and appends. Example: [7] merged with [7, 8] gives [7, 7,
                // 8].
                if (!other.atFriends_.isEmpty()) {
                    if (atFriends_.isEmpty()) {
                        atFriends_ = other.atFriends_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        ensureAtFriendsIsMutable();
                        atFriends_.addAll(other.atFriends_);
                    }
                    onChanged();
                }
                if (other.hasToken()) {
                    bitField0_ |= 0x00000040;
                    token_ = other.token_;
                    onChanged();
                }
                // Keeps fields this class does not declare, so they are written again later.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Returns false at the first missing one of the five required bits. It is recomputed
             * on each call, because the builder can still change.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasUid()) {

                    return false;
                }
                if (!hasContent()) {

                    return false;
                }
                if (!hasKind()) {

                    return false;
                }
                if (!hasTid()) {

                    return false;
                }
                if (!hasToken()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges what parsed before a failure, through the exception's unfinished message, and
             * then rethrows, so the builder may be partly updated.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ProPubComment parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ProPubComment) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * required int64 uid = 1;
             */
            @Override
            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * required int64 uid = 1;
             */
            @Override
            public long getUid() {
                return uid_;
            }

            /**
             * required int64 uid = 1;
             */
            public Builder setUid(long value) {
                bitField0_ |= 0x00000001;
                uid_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 uid = 1;
             */
            public Builder clearUid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uid_ = 0L;
                onChanged();
                return this;
            }

            /**
             * required string content = 2;
             */
            @Override
            public boolean hasContent() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * required string content = 2;
             */
            @Override
            public String getContent() {
                // Decodes bytes to a String and stores it back even when the bytes were not valid
                // UTF-8.
                Object ref = content_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    content_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string content = 2;
             */
            @Override
            public ByteString
            getContentBytes() {
                // Encodes a String once and keeps the bytes.
                Object ref = content_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    content_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string content = 2;
             */
            public Builder setContent(
                    String value) {
                // Rejects null before changing anything.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                content_ = value;
                onChanged();
                return this;
            }

            /**
             * required string content = 2;
             */
            public Builder clearContent() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Resets to the default's empty string and drops 0x02.
                content_ = getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            /**
             * required string content = 2;
             */
            public Builder setContentBytes(
                    ByteString value) {
                // Accepts raw bytes with no UTF-8 check.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                content_ = value;
                onChanged();
                return this;
            }

            /**
             * optional string media = 3;
             */
            @Override
            public boolean hasMedia() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * optional string media = 3;
             */
            @Override
            public String getMedia() {
                // Lazy decode for media, stored back unconditionally.
                Object ref = media_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    media_ = ref;
                }
                return (String) ref;
            }

            /**
             * optional string media = 3;
             */
            @Override
            public ByteString
            getMediaBytes() {
                Object ref = media_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    media_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * optional string media = 3;
             */
            public Builder setMedia(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Marks optional media as present even for the empty string, so field 3 is written
                // with zero length.
                bitField0_ |= 0x00000004;
                media_ = value;
                onChanged();
                return this;
            }

            /**
             * optional string media = 3;
             */
            public Builder clearMedia() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Drops 0x04 so field 3 is left out of the output.
                media_ = getDefaultInstance().getMedia();
                onChanged();
                return this;
            }

            /**
             * optional string media = 3;
             */
            public Builder setMediaBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                media_ = value;
                onChanged();
                return this;
            }

            /**
             * required int32 kind = 4;
             * <pre>
             *     种类
             * </pre>
             */
            @Override
            public boolean hasKind() {
                // In this type kind is field 4 with builder bit 0x08. The built message uses the
                // same bit.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * required int32 kind = 4;
             * <pre>
             *     种类
             * </pre>
             */
            @Override
            public int getKind() {
                return kind_;
            }

            /**
             * required int32 kind = 4;
             * <pre>
             *     种类
             * </pre>
             */
            public Builder setKind(int value) {
                // Marks 0x08 even for 0, so a zero kind still counts as present.
                bitField0_ |= 0x00000008;
                kind_ = value;
                onChanged();
                return this;
            }

            /**
             * required int32 kind = 4;
             * <pre>
             *     种类
             * </pre>
             */
            public Builder clearKind() {
                bitField0_ = (bitField0_ & ~0x00000008);
                kind_ = 0;
                onChanged();
                return this;
            }

            /**
             * required int64 tid = 5;
             * <pre>
             *     主题ID
             * </pre>
             */
            @Override
            public boolean hasTid() {
                // tid uses bit 0x10 in both builder and message.
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * required int64 tid = 5;
             * <pre>
             *     主题ID
             * </pre>
             */
            @Override
            public long getTid() {
                return tid_;
            }

            /**
             * required int64 tid = 5;
             * <pre>
             *     主题ID
             * </pre>
             */
            public Builder setTid(long value) {
                // Marks 0x10. A tid of 0 counts as set.
                bitField0_ |= 0x00000010;
                tid_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 tid = 5;
             * <pre>
             *     主题ID
             * </pre>
             */
            public Builder clearTid() {
                // Drops 0x10; build fails until tid is set again.
                bitField0_ = (bitField0_ & ~0x00000010);
                tid_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Copy-on-write guard. With 0x20 clear, atFriends_ may be shared with a built message,
             * adopted from a merge, or the empty default, so it is copied into a new ArrayList
             * before any write.
             */
            private void ensureAtFriendsIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    atFriends_ = new ArrayList<Long>(atFriends_);
                    bitField0_ |= 0x00000020;
                }
            }

            /**
             * repeated int64 at_friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public List<Long>
            getAtFriendsList() {
                // Unmodifiable view, so writes must go through the builder's guarded methods.
                return Collections.unmodifiableList(atFriends_);
            }

            /**
             * repeated int64 at_friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public int getAtFriendsCount() {
                return atFriends_.size();
            }

            /**
             * repeated int64 at_friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public long getAtFriends(int index) {
                // Unboxes the element; an out-of-range index throws from List.get.
                return atFriends_.get(index);
            }

            /**
             * repeated int64 at_friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public Builder setAtFriends(
                    int index, long value) {
                // Replaces in place after the copy guard. It does not grow the list, so index must
                // be below getAtFriendsCount.
                ensureAtFriendsIsMutable();
                atFriends_.set(index, value);
                onChanged();
                return this;
            }

            /**
             * repeated int64 at_friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public Builder addAtFriends(long value) {
                // Appends after the copy guard. Order and duplicates are kept.
                ensureAtFriendsIsMutable();
                atFriends_.add(value);
                onChanged();
                return this;
            }

            /**
             * repeated int64 at_friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public Builder addAllAtFriends(
                    Iterable<? extends Long> values) {
                // Appends all values through the library helper, after ensuring a private list.
                ensureAtFriendsIsMutable();
                GeneratedMessage.Builder.addAll(
                        values, atFriends_);
                onChanged();
                return this;
            }

            /**
             * repeated int64 at_friends = 6;
             * <pre>
             *     @的朋友列表
             * </pre>
             */
            public Builder clearAtFriends() {
                // Replaces the list rather than clearing it, because it may be shared. Drops 0x20
                // so the next write copies.
                atFriends_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
                return this;
            }

            /**
             * required string token = 7;
             */
            @Override
            public boolean hasToken() {
                // Builder bit 0x40 marks token. The message uses 0x20.
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * required string token = 7;
             */
            @Override
            public String getToken() {
                // Lazy decode for token, stored back unconditionally.
                Object ref = token_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    token_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string token = 7;
             */
            @Override
            public ByteString
            getTokenBytes() {
                // Encodes a String token once and stores the bytes.
                Object ref = token_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    token_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string token = 7;
             */
            public Builder setToken(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Marks 0x40; buildPartial moves it to 0x20.
                bitField0_ |= 0x00000040;
                token_ = value;
                onChanged();
                return this;
            }

            /**
             * required string token = 7;
             */
            public Builder clearToken() {
                bitField0_ = (bitField0_ & ~0x00000040);
                // Empty-string default, bit 0x40 dropped.
                token_ = getDefaultInstance().getToken();
                onChanged();
                return this;
            }

            /**
             * required string token = 7;
             */
            public Builder setTokenBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Raw bytes for token, marking 0x40.
                bitField0_ |= 0x00000040;
                token_ = value;
                onChanged();
                return this;
            }
        }

        /**
         * Wire tags derive from these numbers: TOKEN 7 with wire type 2 gives 58, and KIND 4 with
         * wire type 0 gives 32.
         */
        public static final int AT_FRIENDS_FIELD_NUMBER = 6;
        public static final int CONTENT_FIELD_NUMBER = 2;
        public static final int KIND_FIELD_NUMBER = 4;
        public static final int MEDIA_FIELD_NUMBER = 3;
        public static final int TID_FIELD_NUMBER = 5;
        public static final int TOKEN_FIELD_NUMBER = 7;
        public static final int UID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared parser behind the static parse methods and Builder.mergeFrom. parsePartialFrom
         * alone does not check required fields.
         */
        public static Parser<ProPubComment> PARSER = new AbstractParser<ProPubComment>() {
            @Override
            public ProPubComment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProPubComment(input, extensionRegistry);
            }
        };

        /**
         * Built without initialization and then given defaults by the static block, with no bits
         * set.
         */
        private static final ProPubComment defaultInstance;

        static {
            defaultInstance = new ProPubComment(true);
            defaultInstance.initFields();
        }

        /**
         * Cached result of isInitialized: -1 not computed, 0 incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached byte size, -1 until first computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Message bits: 0x01 uid, 0x02 content, 0x04 media, 0x08 kind, 0x10 tid, 0x20 token.
         * at_friends has no bit.
         */
        private int bitField0_;
        private long uid_;

        private Object content_;

        private Object media_;

        private int kind_;

        private long tid_;

        private List<Long> atFriends_;

        private Object token_;

        /**
         * Reads tags until end of input or an end-group tag. A single field seen twice keeps its
         * last value, and at_friends values accumulate.
         */
        private ProPubComment(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent fields read as zero, the empty string or the empty list.
            initFields();
            // Notes whether atFriends_ was replaced with a fresh list during this parse.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unmatched tags go into unknownFields, so they survive a later
                            // writeTo. A false return from parseUnknownField ends the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8: field 1, varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            uid_ = input.readInt64();
                            break;
                        }
                        // Tag 18: field 2, length-delimited. The bytes are decoded lazily.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            content_ = input.readBytes();
                            break;
                        }
                        // Tag 26: optional field 3, length-delimited.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            media_ = input.readBytes();
                            break;
                        }
                        // Tag 32 is field 4 as a varint (4 << 3 | 0), read as a 32-bit int.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            kind_ = input.readInt32();
                            break;
                        }
                        // Tag 40 is field 5 as a varint (5 << 3 | 0), the 64-bit tid.
                        case 40: {
                            bitField0_ |= 0x00000010;
                            tid_ = input.readInt64();
                            break;
                        }
                        // Tag 48: one at_friends element per tag. The list is created on the first
                        // element.
                        case 48: {
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                atFriends_ = new ArrayList<Long>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            atFriends_.add(input.readInt64());
                            break;
                        }
                        // Tag 50: packed at_friends, a length followed by varints read up to the
                        // pushed limit. Example: 50, 2, 0x07, 0x08 adds 7 and 8.
                        case 50: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            // A zero-length packed run leaves the default empty list in place.
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)
                                    && input.getBytesUntilLimit() > 0) {
                                atFriends_ = new ArrayList<Long>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                atFriends_.add(input.readInt64());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        // Tag 58 is field 7, length-delimited (7 << 3 | 2), marking message bit
                        // 0x20.
                        case 58: {
                            bitField0_ |= 0x00000020;
                            token_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carries the partly read message so the builder can merge it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Wraps other I/O errors with the same partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // On every path, wraps a list made during parsing as unmodifiable and assigns the
                // final unknownFields.
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    atFriends_ = Collections.unmodifiableList(atFriends_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Used by buildPartial; only unknown fields come from the builder here.
         */
        private ProPubComment(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance.
         */
        private ProPubComment(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ProPubComment getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ProPubComment getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * required int64 uid = 1;
         */
        @Override
        public boolean hasUid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * required int64 uid = 1;
         */
        @Override
        public long getUid() {
            return uid_;
        }

        /**
         * required string content = 2;
         */
        @Override
        public boolean hasContent() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * required string content = 2;
         */
        @Override
        public String getContent() {
            // Returns a held String. For bytes it decodes, and stores the String only when the
            // bytes are valid UTF-8.
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    content_ = s;
                }
                return s;
            }
        }

        /**
         * required string content = 2;
         */
        @Override
        public ByteString
        getContentBytes() {
            // Encodes and stores the bytes for the size and write calls.
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                content_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * optional string media = 3;
         */
        @Override
        public boolean hasMedia() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * optional string media = 3;
         */
        @Override
        public String getMedia() {
            // Decode rule for media matches content: stored back only when valid.
            Object ref = media_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    media_ = s;
                }
                return s;
            }
        }

        /**
         * optional string media = 3;
         */
        @Override
        public ByteString
        getMediaBytes() {
            // Encodes and stores the media bytes once.
            Object ref = media_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                media_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * required int32 kind = 4;
         * <pre>
         *     种类
         * </pre>
         */
        @Override
        public boolean hasKind() {
            // kind uses bit 0x08, the same as in the builder.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * required int32 kind = 4;
         * <pre>
         *     种类
         * </pre>
         */
        @Override
        public int getKind() {
            return kind_;
        }

        /**
         * required int64 tid = 5;
         * <pre>
         *     主题ID
         * </pre>
         */
        @Override
        public boolean hasTid() {
            // tid uses bit 0x10, the same as in the builder.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * required int64 tid = 5;
         * <pre>
         *     主题ID
         * </pre>
         */
        @Override
        public long getTid() {
            return tid_;
        }

        /**
         * repeated int64 at_friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        @Override
        public List<Long>
        getAtFriendsList() {
            // Returns the empty default or an unmodifiable list, so the message cannot be changed
            // through it.
            return atFriends_;
        }

        /**
         * repeated int64 at_friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        @Override
        public int getAtFriendsCount() {
            return atFriends_.size();
        }

        /**
         * repeated int64 at_friends = 6;
         * <pre>
         *     @的朋友列表
         * </pre>
         */
        @Override
        public long getAtFriends(int index) {
            return atFriends_.get(index);
        }

        /**
         * required string token = 7;
         */
        @Override
        public boolean hasToken() {
            // Tests 0x20, because at_friends takes no bit in the message; the builder uses 0x40.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * required string token = 7;
         */
        @Override
        public String getToken() {
            // Lazy decode for token, stored back only when valid UTF-8.
            Object ref = token_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    token_ = s;
                }
                return s;
            }
        }

        /**
         * required string token = 7;
         */
        @Override
        public ByteString
        getTokenBytes() {
            // Encodes and stores the token bytes.
            Object ref = token_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                token_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Default values for unset fields. The bits are left clear.
         */
        private void initFields() {
            uid_ = 0L;
            content_ = "";
            media_ = "";
            kind_ = 0;
            tid_ = 0L;
            atFriends_ = Collections.emptyList();
            token_ = "";
        }

        /**
         * Requires uid, content, kind, tid and token. media and at_friends cannot make the message
         * incomplete. The result is cached either way.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasUid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasContent()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasKind()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasToken()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Sizes first so String fields become stored bytes, then writes set fields in field-number
         * order and the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getContentBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getMediaBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, kind_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, tid_);
            }
            // Writes one tag 48 per element, unpacked. An empty list writes nothing.
            for (int i = 0; i < atFriends_.size(); i++) {
                output.writeInt64(6, atFriends_.get(i));
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(7, getTokenBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Adds tagged sizes of set fields, at_friends and unknown fields, and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getContentBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getMediaBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, kind_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt64Size(5, tid_);
            }
            {
                // Each element's varint length plus one tag byte each. Example: [7, 8] gives 2
                // data bytes and 2 tag bytes, 4 in all.
                int dataSize = 0;
                for (int i = 0; i < atFriends_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt64SizeNoTag(atFriends_.get(i));
                }
                size += dataSize;
                size += 1 * getAtFriendsList().size();
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getTokenBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses and rejects input lacking a required field with InvalidProtocolBufferException.
         */
        public static ProPubComment parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProPubComment parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProPubComment parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ProPubComment parseFrom(ByteString data,
                                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProPubComment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a length prefix, then that many bytes. Returns null at end of stream.
         */
        public static ProPubComment parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ProPubComment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Treats the rest of the stream as one message.
         */
        public static ProPubComment parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ProPubComment parseFrom(byte[] data,
                                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProPubComment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Copies prototype's set fields. The at_friends list is shared until the first write.
         */
        public static Builder newBuilder(ProPubComment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ProPubComment.class, Builder.class);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder seeded from this message. Its edits do not reach this message.
         */
        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Parser<ProPubComment> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read-only view shared by ProPubTwoComment and its Builder. All six fields are singular, so
     * each has a has method.
     */
    public interface ProPubTwoCommentOrBuilder extends MessageOrBuilder {

        /**
         * required int64 uid = 1;
         */
        boolean hasUid();

        /**
         * required int64 uid = 1;
         */
        long getUid();

        /**
         * required string content = 2;
         */
        boolean hasContent();

        /**
         * required string content = 2;
         */
        String getContent();

        /**
         * required string content = 2;
         */
        ByteString
        getContentBytes();

        /**
         * required int64 tid = 3;
         */
        boolean hasTid();

        /**
         * required int64 tid = 3;
         */
        long getTid();

        /**
         * required string comment_id = 4;
         * <pre>
         *     评论ID
         * </pre>
         */
        boolean hasCommentId();

        /**
         * required string comment_id = 4;
         * <pre>
         *     评论ID
         * </pre>
         */
        String getCommentId();

        /**
         * required string comment_id = 4;
         * <pre>
         *     评论ID
         * </pre>
         */
        ByteString
        getCommentIdBytes();

        /**
         * required int64 target_author = 5;
         * <pre>
         *     回复目标评论的作者
         * </pre>
         */
        boolean hasTargetAuthor();

        /**
         * required int64 target_author = 5;
         * <pre>
         *     回复目标评论的作者
         * </pre>
         */
        long getTargetAuthor();

        /**
         * required string token = 6;
         */
        boolean hasToken();

        /**
         * required string token = 6;
         */
        String getToken();

        /**
         * required string token = 6;
         */
        ByteString
        getTokenBytes();
    }

    /**
     * Protobuf type {@code com.teldalin.meipei.protobuf.pb.ProPubTwoComment}
     */
    public static final class ProPubTwoComment extends GeneratedMessage implements ProPubTwoCommentOrBuilder {

        /**
         * Protobuf type {@code com.teldalin.meipei.protobuf.pb.ProPubTwoComment}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements ProPubTwoCommentOrBuilder {
            /**
             * Bits 0x01 uid, 0x02 content, 0x04 tid, 0x08 commentId, 0x10 targetAuthor, 0x20
             * token. With no repeated field, builder and message use the same positions.
             */
            private int bitField0_;
            private long uid_;

            private Object content_ = "";

            private long tid_;

            /**
             * commentId_ is a string field, held as String or ByteString like the others.
             */
            private Object commentId_ = "";

            private long targetAuthor_;

            private Object token_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ProPubTwoComment.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all six fields and drops their bits. No list state needs resetting in this
             * type.
             */
            @Override
            public Builder clear() {
                super.clear();
                uid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                content_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                tid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                commentId_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                targetAuthor_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                token_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            /**
             * Copies through buildPartial and mergeFrom. Unlike the types with lists, buildPartial
             * has no side effect on this builder.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_descriptor;
            }

            @Override
            public ProPubTwoComment getDefaultInstanceForType() {
                return ProPubTwoComment.getDefaultInstance();
            }

            /**
             * Requires all six fields. A builder missing any one of them throws the library's
             * uninitialized-message exception.
             */
            @Override
            public ProPubTwoComment build() {
                ProPubTwoComment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each bit to the same position, since no repeated field shifts the layout.
             */
            @Override
            public ProPubTwoComment buildPartial() {
                ProPubTwoComment result = new ProPubTwoComment(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uid_ = uid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.content_ = content_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.tid_ = tid_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.commentId_ = commentId_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.targetAuthor_ = targetAuthor_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.token_ = token_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Typed merge for ProPubTwoComment; other types go to the base class.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ProPubTwoComment) {
                    return mergeFrom((ProPubTwoComment) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites each field other has set and leaves the rest. The default instance is
             * skipped, since it has nothing set.
             */
            public Builder mergeFrom(ProPubTwoComment other) {
                if (other == ProPubTwoComment.getDefaultInstance()) return this;
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                if (other.hasContent()) {
                    bitField0_ |= 0x00000002;
                    // Copies the String-or-ByteString object without conversion.
                    content_ = other.content_;
                    onChanged();
                }
                if (other.hasTid()) {
                    setTid(other.getTid());
                }
                if (other.hasCommentId()) {
                    bitField0_ |= 0x00000008;
                    // Copies commentId_ raw and marks 0x08.
                    commentId_ = other.commentId_;
                    onChanged();
                }
                if (other.hasTargetAuthor()) {
                    setTargetAuthor(other.getTargetAuthor());
                }
                if (other.hasToken()) {
                    bitField0_ |= 0x00000020;
                    token_ = other.token_;
                    onChanged();
                }
                // Merges unknown fields too.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Checks all six bits, returning false at the first missing one.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasUid()) {

                    return false;
                }
                if (!hasContent()) {

                    return false;
                }
                if (!hasTid()) {

                    return false;
                }
                if (!hasCommentId()) {

                    return false;
                }
                if (!hasTargetAuthor()) {

                    return false;
                }
                if (!hasToken()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges the partial result of a failed parse before rethrowing.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ProPubTwoComment parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ProPubTwoComment) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * required int64 uid = 1;
             */
            @Override
            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * required int64 uid = 1;
             */
            @Override
            public long getUid() {
                return uid_;
            }

            /**
             * required int64 uid = 1;
             */
            public Builder setUid(long value) {
                bitField0_ |= 0x00000001;
                uid_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 uid = 1;
             */
            public Builder clearUid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uid_ = 0L;
                onChanged();
                return this;
            }

            /**
             * required string content = 2;
             */
            @Override
            public boolean hasContent() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * required string content = 2;
             */
            @Override
            public String getContent() {
                // Decodes bytes to a String and stores it back unconditionally.
                Object ref = content_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    content_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string content = 2;
             */
            @Override
            public ByteString
            getContentBytes() {
                // Encodes once and stores the bytes.
                Object ref = content_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    content_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string content = 2;
             */
            public Builder setContent(
                    String value) {
                // Rejects null before any change.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                content_ = value;
                onChanged();
                return this;
            }

            /**
             * required string content = 2;
             */
            public Builder clearContent() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Empty-string default, bit 0x02 dropped.
                content_ = getDefaultInstance().getContent();
                onChanged();
                return this;
            }

            /**
             * required string content = 2;
             */
            public Builder setContentBytes(
                    ByteString value) {
                // Raw bytes, no UTF-8 check.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                content_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 tid = 3;
             */
            @Override
            public boolean hasTid() {
                // In this type tid is field 3 with bit 0x04.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * required int64 tid = 3;
             */
            @Override
            public long getTid() {
                return tid_;
            }

            /**
             * required int64 tid = 3;
             */
            public Builder setTid(long value) {
                // Marks 0x04 even for 0.
                bitField0_ |= 0x00000004;
                tid_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 tid = 3;
             */
            public Builder clearTid() {
                // Drops 0x04; build fails until tid is set again.
                bitField0_ = (bitField0_ & ~0x00000004);
                tid_ = 0L;
                onChanged();
                return this;
            }

            /**
             * required string comment_id = 4;
             * <pre>
             *     评论ID
             * </pre>
             */
            @Override
            public boolean hasCommentId() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * required string comment_id = 4;
             * <pre>
             *     评论ID
             * </pre>
             */
            @Override
            public String getCommentId() {
                // Decodes a byte-held comment ID and stores the String.
                Object ref = commentId_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    commentId_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string comment_id = 4;
             * <pre>
             *     评论ID
             * </pre>
             */
            @Override
            public ByteString
            getCommentIdBytes() {
                // Encodes a String comment ID once and keeps the bytes.
                Object ref = commentId_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    commentId_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string comment_id = 4;
             * <pre>
             *     评论ID
             * </pre>
             */
            public Builder setCommentId(
                    String value) {
                // Null is refused, so commentId_ never holds null through this setter.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                commentId_ = value;
                onChanged();
                return this;
            }

            /**
             * required string comment_id = 4;
             * <pre>
             *     评论ID
             * </pre>
             */
            public Builder clearCommentId() {
                bitField0_ = (bitField0_ & ~0x00000008);
                // Restores the empty-string default and drops 0x08, making the builder incomplete.
                commentId_ = getDefaultInstance().getCommentId();
                onChanged();
                return this;
            }

            /**
             * required string comment_id = 4;
             * <pre>
             *     评论ID
             * </pre>
             */
            public Builder setCommentIdBytes(
                    ByteString value) {
                // Stores raw bytes as the comment ID without validation.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                commentId_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 target_author = 5;
             * <pre>
             *     回复目标评论的作者
             * </pre>
             */
            @Override
            public boolean hasTargetAuthor() {
                // Bit 0x10 marks targetAuthor.
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * required int64 target_author = 5;
             * <pre>
             *     回复目标评论的作者
             * </pre>
             */
            @Override
            public long getTargetAuthor() {
                return targetAuthor_;
            }

            /**
             * required int64 target_author = 5;
             * <pre>
             *     回复目标评论的作者
             * </pre>
             */
            public Builder setTargetAuthor(long value) {
                // Marks 0x10; 0 is a valid present value.
                bitField0_ |= 0x00000010;
                targetAuthor_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 target_author = 5;
             * <pre>
             *     回复目标评论的作者
             * </pre>
             */
            public Builder clearTargetAuthor() {
                // Drops 0x10 and restores 0.
                bitField0_ = (bitField0_ & ~0x00000010);
                targetAuthor_ = 0L;
                onChanged();
                return this;
            }

            /**
             * required string token = 6;
             */
            @Override
            public boolean hasToken() {
                // Bit 0x20 marks token in both builder and message.
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * required string token = 6;
             */
            @Override
            public String getToken() {
                // Lazy decode for token, stored back unconditionally.
                Object ref = token_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    token_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string token = 6;
             */
            @Override
            public ByteString
            getTokenBytes() {
                // Encodes a String token once and stores it.
                Object ref = token_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    token_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string token = 6;
             */
            public Builder setToken(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Marks 0x20 after the null check.
                bitField0_ |= 0x00000020;
                token_ = value;
                onChanged();
                return this;
            }

            /**
             * required string token = 6;
             */
            public Builder clearToken() {
                bitField0_ = (bitField0_ & ~0x00000020);
                // Empty-string default, bit 0x20 dropped.
                token_ = getDefaultInstance().getToken();
                onChanged();
                return this;
            }

            /**
             * required string token = 6;
             */
            public Builder setTokenBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Raw bytes for token, marking 0x20.
                bitField0_ |= 0x00000020;
                token_ = value;
                onChanged();
                return this;
            }
        }

        /**
         * Tags derive from these numbers: TID 3 with wire type 0 gives 24, and TOKEN 6 with wire
         * type 2 gives 50.
         */
        public static final int COMMENT_ID_FIELD_NUMBER = 4;
        public static final int CONTENT_FIELD_NUMBER = 2;
        public static final int TARGET_AUTHOR_FIELD_NUMBER = 5;
        public static final int TID_FIELD_NUMBER = 3;
        public static final int TOKEN_FIELD_NUMBER = 6;
        public static final int UID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared parser. Required fields are checked by the library's parseFrom methods, not by
         * parsePartialFrom.
         */
        public static Parser<ProPubTwoComment> PARSER = new AbstractParser<ProPubTwoComment>() {
            @Override
            public ProPubTwoComment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProPubTwoComment(input, extensionRegistry);
            }
        };

        /**
         * Default with no bits set, built without initialization and then given defaults.
         */
        private static final ProPubTwoComment defaultInstance;

        static {
            defaultInstance = new ProPubTwoComment(true);
            defaultInstance.initFields();
        }

        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Same bit layout as the builder: 0x01 uid through 0x20 token.
         */
        private int bitField0_;
        private long uid_;

        private Object content_;

        private long tid_;

        private Object commentId_;

        private long targetAuthor_;

        private Object token_;

        /**
         * Reads tags until end of input or an end-group tag. A field seen twice keeps its last
         * value. No list tracking is needed, since this type has no repeated field.
         */
        private ProPubTwoComment(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent fields read as 0 or the empty string.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Unmatched tags are kept in unknownFields for a later writeTo.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8: field 1, uid, varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            uid_ = input.readInt64();
                            break;
                        }
                        // Tag 18: field 2, content, length-delimited.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            content_ = input.readBytes();
                            break;
                        }
                        // Tag 24 is field 3 as a varint (3 << 3 | 0).
                        case 24: {
                            bitField0_ |= 0x00000004;
                            tid_ = input.readInt64();
                            break;
                        }
                        // Tag 34 is field 4, length-delimited (4 << 3 | 2), kept as bytes until
                        // read.
                        case 34: {
                            bitField0_ |= 0x00000008;
                            commentId_ = input.readBytes();
                            break;
                        }
                        // Tag 40 is field 5 as a varint (5 << 3 | 0).
                        case 40: {
                            bitField0_ |= 0x00000010;
                            targetAuthor_ = input.readInt64();
                            break;
                        }
                        // Here tag 50 is field 6 as a string (6 << 3 | 2), not a packed list as in
                        // the two types above.
                        case 50: {
                            bitField0_ |= 0x00000020;
                            token_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carries the partial message for Builder.mergeFrom.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Wraps other I/O errors with the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Assigns the final unknownFields on every path.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Used by buildPartial; only unknown fields come from the builder here.
         */
        private ProPubTwoComment(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance.
         */
        private ProPubTwoComment(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ProPubTwoComment getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ProPubTwoComment getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * required int64 uid = 1;
         */
        @Override
        public boolean hasUid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * required int64 uid = 1;
         */
        @Override
        public long getUid() {
            return uid_;
        }

        /**
         * required string content = 2;
         */
        @Override
        public boolean hasContent() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * required string content = 2;
         */
        @Override
        public String getContent() {
            // Decodes bytes, and stores the String only when the bytes are valid UTF-8.
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    content_ = s;
                }
                return s;
            }
        }

        /**
         * required string content = 2;
         */
        @Override
        public ByteString
        getContentBytes() {
            // Encodes and stores the content bytes.
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                content_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * required int64 tid = 3;
         */
        @Override
        public boolean hasTid() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * required int64 tid = 3;
         */
        @Override
        public long getTid() {
            return tid_;
        }

        /**
         * required string comment_id = 4;
         * <pre>
         *     评论ID
         * </pre>
         */
        @Override
        public boolean hasCommentId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * required string comment_id = 4;
         * <pre>
         *     评论ID
         * </pre>
         */
        @Override
        public String getCommentId() {
            // Decodes comment ID bytes, stored back only when valid UTF-8, so invalid bytes stay
            // available to getCommentIdBytes.
            Object ref = commentId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    commentId_ = s;
                }
                return s;
            }
        }

        /**
         * required string comment_id = 4;
         * <pre>
         *     评论ID
         * </pre>
         */
        @Override
        public ByteString
        getCommentIdBytes() {
            // Encodes and stores the comment ID bytes for size and write.
            Object ref = commentId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                commentId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * required int64 target_author = 5;
         * <pre>
         *     回复目标评论的作者
         * </pre>
         */
        @Override
        public boolean hasTargetAuthor() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * required int64 target_author = 5;
         * <pre>
         *     回复目标评论的作者
         * </pre>
         */
        @Override
        public long getTargetAuthor() {
            return targetAuthor_;
        }

        /**
         * required string token = 6;
         */
        @Override
        public boolean hasToken() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * required string token = 6;
         */
        @Override
        public String getToken() {
            // Lazy decode for token, stored back only when valid.
            Object ref = token_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    token_ = s;
                }
                return s;
            }
        }

        /**
         * required string token = 6;
         */
        @Override
        public ByteString
        getTokenBytes() {
            // Encodes and stores the token bytes.
            Object ref = token_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                token_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Default values. No bits are set.
         */
        private void initFields() {
            uid_ = 0L;
            content_ = "";
            tid_ = 0L;
            commentId_ = "";
            targetAuthor_ = 0L;
            token_ = "";
        }

        /**
         * All six fields are required. The result is cached as 1 or 0 after the first call.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasUid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasContent()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCommentId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTargetAuthor()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasToken()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Sizes first to store the encoded strings, then writes set fields in number order and the
         * unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getContentBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, tid_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getCommentIdBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, targetAuthor_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getTokenBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums the tagged sizes of set fields and unknown fields, and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getContentBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt64Size(3, tid_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getCommentIdBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt64Size(5, targetAuthor_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getTokenBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses and rejects a message missing any of the six required fields.
         */
        public static ProPubTwoComment parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProPubTwoComment parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProPubTwoComment parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ProPubTwoComment parseFrom(ByteString data,
                                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProPubTwoComment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a length prefix, then the message. Null at end of stream.
         */
        public static ProPubTwoComment parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ProPubTwoComment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Treats the rest of the stream as one message.
         */
        public static ProPubTwoComment parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ProPubTwoComment parseFrom(byte[] data,
                                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProPubTwoComment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Builder seeded with prototype's set fields.
         */
        public static Builder newBuilder(ProPubTwoComment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ProPubTwoComment.class, Builder.class);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Parser<ProPubTwoComment> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Read-only view shared by ProFindByCity and its Builder, four singular fields.
     */
    public interface ProFindByCityOrBuilder extends MessageOrBuilder {

        /**
         * required int64 uid = 1;
         */
        boolean hasUid();

        /**
         * required int64 uid = 1;
         */
        long getUid();

        /**
         * required string token = 2;
         */
        boolean hasToken();

        /**
         * required string token = 2;
         */
        String getToken();

        /**
         * required string token = 2;
         */
        ByteString
        getTokenBytes();

        /**
         * required string city_address = 3;
         * <pre>
         *     城市
         * </pre>
         */
        boolean hasCityAddress();

        /**
         * required string city_address = 3;
         * <pre>
         *     城市
         * </pre>
         */
        String getCityAddress();

        /**
         * required string city_address = 3;
         * <pre>
         *     城市
         * </pre>
         */
        ByteString
        getCityAddressBytes();

        /**
         * required int64 last_tid = 4;
         */
        boolean hasLastTid();

        /**
         * required int64 last_tid = 4;
         */
        long getLastTid();
    }

    /**
     * Protobuf type {@code com.teldalin.meipei.protobuf.pb.ProFindByCity}
     */
    public static final class ProFindByCity extends GeneratedMessage implements ProFindByCityOrBuilder {

        /**
         * Protobuf type {@code com.teldalin.meipei.protobuf.pb.ProFindByCity}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements ProFindByCityOrBuilder {
            /**
             * Bits 0x01 uid, 0x02 token, 0x04 cityAddress, 0x08 lastTid, the same in builder and
             * message.
             */
            private int bitField0_;
            private long uid_;

            private Object token_ = "";

            /**
             * String field held as String or ByteString.
             */
            private Object cityAddress_ = "";

            private long lastTid_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ProFindByCity.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all four fields and drops their bits.
             */
            @Override
            public Builder clear() {
                super.clear();
                uid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                token_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                cityAddress_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                lastTid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Copies via buildPartial and mergeFrom, with no required-field check.
             */
            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_descriptor;
            }

            @Override
            public ProFindByCity getDefaultInstanceForType() {
                return ProFindByCity.getDefaultInstance();
            }

            /**
             * Requires all four fields; otherwise throws the library's uninitialized-message
             * exception.
             */
            @Override
            public ProFindByCity build() {
                ProFindByCity result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each bit to the same position.
             */
            @Override
            public ProFindByCity buildPartial() {
                ProFindByCity result = new ProFindByCity(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.uid_ = uid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.token_ = token_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.cityAddress_ = cityAddress_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.lastTid_ = lastTid_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Typed merge for ProFindByCity; other types go to the base class.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ProFindByCity) {
                    return mergeFrom((ProFindByCity) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites fields other has set and leaves the rest. The default instance is
             * skipped.
             */
            public Builder mergeFrom(ProFindByCity other) {
                if (other == ProFindByCity.getDefaultInstance()) return this;
                if (other.hasUid()) {
                    setUid(other.getUid());
                }
                if (other.hasToken()) {
                    bitField0_ |= 0x00000002;
                    // Copies the stored object raw, without conversion.
                    token_ = other.token_;
                    onChanged();
                }
                if (other.hasCityAddress()) {
                    bitField0_ |= 0x00000004;
                    // Copies cityAddress_ raw and marks 0x04.
                    cityAddress_ = other.cityAddress_;
                    onChanged();
                }
                if (other.hasLastTid()) {
                    setLastTid(other.getLastTid());
                }
                // Merges unknown fields as well.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Checks the four bits, returning false at the first missing one.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasUid()) {

                    return false;
                }
                if (!hasToken()) {

                    return false;
                }
                if (!hasCityAddress()) {

                    return false;
                }
                if (!hasLastTid()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges what parsed before a failure, then rethrows.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ProFindByCity parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ProFindByCity) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * required int64 uid = 1;
             */
            @Override
            public boolean hasUid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * required int64 uid = 1;
             */
            @Override
            public long getUid() {
                return uid_;
            }

            /**
             * required int64 uid = 1;
             */
            public Builder setUid(long value) {
                // Marks 0x01 even for a uid of 0.
                bitField0_ |= 0x00000001;
                uid_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 uid = 1;
             */
            public Builder clearUid() {
                bitField0_ = (bitField0_ & ~0x00000001);
                uid_ = 0L;
                onChanged();
                return this;
            }

            /**
             * required string token = 2;
             */
            @Override
            public boolean hasToken() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * required string token = 2;
             */
            @Override
            public String getToken() {
                // In this type token is field 2, bit 0x02. Decodes and stores back
                // unconditionally.
                Object ref = token_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    token_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string token = 2;
             */
            @Override
            public ByteString
            getTokenBytes() {
                // Encodes and stores the token bytes.
                Object ref = token_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    token_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string token = 2;
             */
            public Builder setToken(
                    String value) {
                // Null rejected before any change.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                token_ = value;
                onChanged();
                return this;
            }

            /**
             * required string token = 2;
             */
            public Builder clearToken() {
                bitField0_ = (bitField0_ & ~0x00000002);
                // Empty-string default, bit 0x02 dropped.
                token_ = getDefaultInstance().getToken();
                onChanged();
                return this;
            }

            /**
             * required string token = 2;
             */
            public Builder setTokenBytes(
                    ByteString value) {
                // Raw bytes for token.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                token_ = value;
                onChanged();
                return this;
            }

            /**
             * required string city_address = 3;
             * <pre>
             *     城市
             * </pre>
             */
            @Override
            public boolean hasCityAddress() {
                // Bit 0x04 marks the city field.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * required string city_address = 3;
             * <pre>
             *     城市
             * </pre>
             */
            @Override
            public String getCityAddress() {
                // Decodes byte-held city text and stores the String.
                Object ref = cityAddress_;
                if (!(ref instanceof String)) {
                    ref = ((ByteString) ref).toStringUtf8();
                    cityAddress_ = ref;
                }
                return (String) ref;
            }

            /**
             * required string city_address = 3;
             * <pre>
             *     城市
             * </pre>
             */
            @Override
            public ByteString
            getCityAddressBytes() {
                // Encodes String-held city text once and keeps the bytes.
                Object ref = cityAddress_;
                if (ref instanceof String) {
                    ref = ByteString.copyFromUtf8(
                            (String) ref);
                    cityAddress_ = ref;
                }
                return (ByteString) ref;
            }

            /**
             * required string city_address = 3;
             * <pre>
             *     城市
             * </pre>
             */
            public Builder setCityAddress(
                    String value) {
                // Null rejected; then 0x04 is marked.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                cityAddress_ = value;
                onChanged();
                return this;
            }

            /**
             * required string city_address = 3;
             * <pre>
             *     城市
             * </pre>
             */
            public Builder clearCityAddress() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Restores the empty-string default and drops 0x04.
                cityAddress_ = getDefaultInstance().getCityAddress();
                onChanged();
                return this;
            }

            /**
             * required string city_address = 3;
             * <pre>
             *     城市
             * </pre>
             */
            public Builder setCityAddressBytes(
                    ByteString value) {
                // Stores raw bytes without a UTF-8 check.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                cityAddress_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 last_tid = 4;
             */
            @Override
            public boolean hasLastTid() {
                // Bit 0x08 marks lastTid.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * required int64 last_tid = 4;
             */
            @Override
            public long getLastTid() {
                return lastTid_;
            }

            /**
             * required int64 last_tid = 4;
             */
            public Builder setLastTid(long value) {
                // Marks 0x08; a lastTid of 0 counts as present, so build accepts it.
                bitField0_ |= 0x00000008;
                lastTid_ = value;
                onChanged();
                return this;
            }

            /**
             * required int64 last_tid = 4;
             */
            public Builder clearLastTid() {
                // Drops 0x08; build fails until lastTid is set again.
                bitField0_ = (bitField0_ & ~0x00000008);
                lastTid_ = 0L;
                onChanged();
                return this;
            }
        }

        /**
         * Tags derive from these numbers: CITY_ADDRESS 3 with wire type 2 gives 26, and LAST_TID 4
         * with wire type 0 gives 32.
         */
        public static final int CITY_ADDRESS_FIELD_NUMBER = 3;
        public static final int LAST_TID_FIELD_NUMBER = 4;
        public static final int TOKEN_FIELD_NUMBER = 2;
        public static final int UID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared parser for the static parse methods and Builder.mergeFrom.
         */
        public static Parser<ProFindByCity> PARSER = new AbstractParser<ProFindByCity>() {
            @Override
            public ProFindByCity parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ProFindByCity(input, extensionRegistry);
            }
        };

        /**
         * Default with no bits set, given defaults by the static block.
         */
        private static final ProFindByCity defaultInstance;

        static {
            defaultInstance = new ProFindByCity(true);
            defaultInstance.initFields();
        }

        /**
         * Cached isInitialized result: -1 unknown, 0 incomplete, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached serialized size, -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private long uid_;

        private Object token_;

        private Object cityAddress_;

        private long lastTid_;

        /**
         * Reads tags until end of input or an end-group tag. A field seen twice keeps its last
         * value.
         */
        private ProFindByCity(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent fields read as 0 or the empty string.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Unknown tags are stored for a later writeTo.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8: field 1, uid, varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            uid_ = input.readInt64();
                            break;
                        }
                        // Tag 18 is field 2, token, length-delimited (2 << 3 | 2).
                        case 18: {
                            bitField0_ |= 0x00000002;
                            token_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3, city text, length-delimited (3 << 3 | 2).
                        case 26: {
                            bitField0_ |= 0x00000004;
                            cityAddress_ = input.readBytes();
                            break;
                        }
                        // Tag 32 is field 4 as a varint (4 << 3 | 0), the 64-bit lastTid.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            lastTid_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carries the partial message for Builder.mergeFrom.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Wraps other I/O errors with the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Assigns the final unknownFields on every path.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private ProFindByCity(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private ProFindByCity(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ProFindByCity getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ProFindByCity getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * required int64 uid = 1;
         */
        @Override
        public boolean hasUid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * required int64 uid = 1;
         */
        @Override
        public long getUid() {
            return uid_;
        }

        /**
         * required string token = 2;
         */
        @Override
        public boolean hasToken() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * required string token = 2;
         */
        @Override
        public String getToken() {
            // Decodes token bytes, stored back only when valid UTF-8.
            Object ref = token_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    token_ = s;
                }
                return s;
            }
        }

        /**
         * required string token = 2;
         */
        @Override
        public ByteString
        getTokenBytes() {
            // Encodes and stores the token bytes.
            Object ref = token_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                token_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * required string city_address = 3;
         * <pre>
         *     城市
         * </pre>
         */
        @Override
        public boolean hasCityAddress() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * required string city_address = 3;
         * <pre>
         *     城市
         * </pre>
         */
        @Override
        public String getCityAddress() {
            // Decodes city bytes, stored back only when valid UTF-8.
            Object ref = cityAddress_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cityAddress_ = s;
                }
                return s;
            }
        }

        /**
         * required string city_address = 3;
         * <pre>
         *     城市
         * </pre>
         */
        @Override
        public ByteString
        getCityAddressBytes() {
            // Encodes and stores the city bytes.
            Object ref = cityAddress_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cityAddress_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * required int64 last_tid = 4;
         */
        @Override
        public boolean hasLastTid() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * required int64 last_tid = 4;
         */
        @Override
        public long getLastTid() {
            return lastTid_;
        }

        /**
         * Default values. No bits are set.
         */
        private void initFields() {
            uid_ = 0L;
            token_ = "";
            cityAddress_ = "";
            lastTid_ = 0L;
        }

        /**
         * All four fields are required. The result is cached after the first call.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasUid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasToken()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCityAddress()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLastTid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Sizes first so the strings become stored bytes, then writes set fields in number order
         * and the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getTokenBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getCityAddressBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, lastTid_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums the tagged sizes of set fields and unknown fields, then caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, uid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getTokenBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getCityAddressBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt64Size(4, lastTid_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses and rejects input missing any required field.
         */
        public static ProFindByCity parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProFindByCity parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProFindByCity parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ProFindByCity parseFrom(ByteString data,
                                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProFindByCity parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a length prefix, then the message. Null at end of stream.
         */
        public static ProFindByCity parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ProFindByCity parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Treats the rest of the stream as one message.
         */
        public static ProFindByCity parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ProFindByCity parseFrom(byte[] data,
                                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProFindByCity parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Builder seeded with prototype's set fields.
         */
        public static Builder newBuilder(ProFindByCity prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ProFindByCity.class, Builder.class);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Parser<ProFindByCity> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Per-type descriptors and accessor tables, null until the static block's assigner fills them.
     * Each nested class's getDescriptor and internalGetFieldAccessorTable read them.
     */
    private static Descriptors.Descriptor
            internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_fieldAccessorTable;

    /**
     * Gives the file-level descriptor, set during this class's static initialization.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Root descriptor, assigned by the assigner callback below.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized file descriptor, split into string pieces that the library joins before
        // parsing it. The order of message types it holds is what the get(0) through get(3) calls
        // below rely on.
        String[] descriptorData = {
                "\n\024proto/ProTopic.proto\022\035com.teldalin.meipe" +
                        "i.protobuf.pb\"\214\001\n\013ProPubTopic\022\013\n\003uid\030\001 \002" +
                        "(\003\022\017\n\007content\030\002 \002(\t\022\r\n\005media\030\003 \001(\t\022\017\n\007ad" +
                        "dress\030\004 \002(\t\022\021\n\tcircle_id\030\005 \002(\003\022\017\n\007friend" +
                        "s\030\006 \003(\003\022\014\n\004kind\030\007 \002(\005\022\r\n\005token\030\010 \002(\t\"z\n\r" +
                        "ProPubComment\022\013\n\003uid\030\001 \002(\003\022\017\n\007content\030\002 " +
                        "\002(\t\022\r\n\005media\030\003 \001(\t\022\014\n\004kind\030\004 \002(\005\022\013\n\003tid\030\005 " +
                        "\002(\003\022\022\n\nat_friends\030\006 \003(\003\022\r\n\005token\030\007 \002(\t\"w" +
                        "\n\020ProPubTwoComment\022\013\n\003uid\030\001 \002(\003\022\017\n\007conten" +
                        "t\030\002 \002(\t\022\013\n\003tid\030\003 \002(\003\022\022\n\ncomment_id\030\004 ",
                "\002(\t\022\025\n\rtarget_author\030\005 \002(\003\022\r\n\005token\030\006 \002(" +
                        "\t\"S\n\rProFindByCity\022\013\n\003uid\030\001 \002(\003\022\r\n\005token" +
                        "\030\002 \002(\t\022\024\n\014city_address\030\003 \002(\t\022\020\n\010last_ti" +
                        "d\030\004 \002(\003"
        };
        // Callback the library runs once the descriptor is built. It stores the root and picks
        // each message descriptor by position, so reordering these lookups without matching the
        // serialized data would pair a class with the wrong type.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // Accessor names are camel-case field names in field order. The library
                        // finds methods such as getUid and hasUid through these names, so each
                        // must match a method on both the message and its builder.
                        internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_teldalin_meipei_protobuf_pb_ProPubTopic_descriptor,
                                new String[]{"Uid", "Content", "Media", "Address", "CircleId", "Friends", "Kind", "Token",});
                        internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_descriptor =
                                getDescriptor().getMessageTypes().get(1);
                        internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_teldalin_meipei_protobuf_pb_ProPubComment_descriptor,
                                new String[]{"Uid", "Content", "Media", "Kind", "Tid", "AtFriends", "Token",});
                        internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_descriptor =
                                getDescriptor().getMessageTypes().get(2);
                        internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_teldalin_meipei_protobuf_pb_ProPubTwoComment_descriptor,
                                new String[]{"Uid", "Content", "Tid", "CommentId", "TargetAuthor", "Token",});
                        internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_descriptor =
                                getDescriptor().getMessageTypes().get(3);
                        internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_teldalin_meipei_protobuf_pb_ProFindByCity_descriptor,
                                new String[]{"Uid", "Token", "CityAddress", "LastTid",});
                        // Returning null means no extension registry is needed for this
                        // descriptor.
                        return null;
                    }
                };
        // Builds the descriptor with no dependencies and then runs the assigner, all during
        // ProTopic's class initialization, so the nested classes' descriptor accessors have values
        // as soon as this outer class is loaded.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
    }
}
