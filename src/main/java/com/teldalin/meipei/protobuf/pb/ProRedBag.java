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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public final class ProRedBag {
	private static Descriptors.Descriptor internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_fieldAccessorTable;
	private static Descriptors.FileDescriptor descriptor;

	static {
		String[] descriptorData = { "\n\u0015proto/ProRedBag.proto\u0012\u001dcom.haiyan.meipei.protobuf.pb\u001a\u0015proto/ProCommon.proto\"M\n\rProDuceRedBag\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0003\u0012\r\n\u0005token\u0018\u0002 \u0002(\t\u0012\u0010\n\bcomments\u0018\u0003 \u0002(\t\u0012\u000e\n\u0006amount\u0018\u0004 \u0002(\u0001\"O\n\rProListRedBag\u0012>\n\tproredbag\u0018\u0001 \u0003(\u000b2+.com.haiyan.meipei.protobuf.pb.ProRedBagCom\"\u008f\u0001\n\fProRedBagCom\u0012\u000b\n\u0003rid\u0018\u0001 \u0002(\t\u0012\u0010\n\bcomments\u0018\u0002 \u0002(\t\u0012\u0010\n\bsendtime\u0018\u0003 \u0002(\u0003\u0012A\n\u000buser_common\u0018\u0004 \u0002(\u000b2,.com.haiyan.meipei.protobuf.pb.ProUserCommon\u0012\u000b\n\u0003num\u0018\u0005 \u0002(\u0005\"7\n\fProRobRedBag\u0012\u000b\n\u0003uid\u0018\u0001 \u0002(\u0003\u0012\r\n\u0005token\u0018\u0002 \u0002(\t\u0012\u000b\n\u0003rid\u0018\u0003 \u0002(\t" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_descriptor = getDescriptor().getMessageTypes().get(0);
				internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_descriptor, new String[] { "Uid", "Token", "Comments", "Amount" });
				internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_descriptor = getDescriptor().getMessageTypes().get(1);
				internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_descriptor, new String[] { "Proredbag" });
				internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_descriptor = getDescriptor().getMessageTypes().get(2);
				internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_descriptor, new String[] { "Rid", "Comments", "Sendtime", "UserCommon", "Num" });
				internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_descriptor = getDescriptor().getMessageTypes().get(3);
				internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_descriptor, new String[] { "Uid", "Token", "Rid" });
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { ProCommon.getDescriptor() }, assigner);
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {

	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	private ProRedBag() {
	}

	public static final class ProDuceRedBag extends GeneratedMessage implements ProDuceRedBagOrBuilder {
		private static final long serialVersionUID = 0L;

		private ProDuceRedBag(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private ProDuceRedBag(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final ProDuceRedBag defaultInstance;

		public static ProDuceRedBag getDefaultInstance() {
			return defaultInstance;
		}

		public ProDuceRedBag getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private ProDuceRedBag(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					case 8: {
						bitField0_ |= 0x00000001;
						uid_ = input.readInt64();
						break;
					}
					case 18: {
						bitField0_ |= 0x00000002;
						token_ = input.readBytes();
						break;
					}
					case 26: {
						bitField0_ |= 0x00000004;
						comments_ = input.readBytes();
						break;
					}
					case 33: {
						bitField0_ |= 0x00000008;
						amount_ = input.readDouble();
						break;
					}
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_fieldAccessorTable
					.ensureFieldAccessorsInitialized(ProDuceRedBag.class, Builder.class);
		}

		public static Parser<ProDuceRedBag> PARSER = new AbstractParser<ProDuceRedBag>() {
			public ProDuceRedBag parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new ProDuceRedBag(input, extensionRegistry);
			}
		};

		@Override
		public Parser<ProDuceRedBag> getParserForType() {
			return PARSER;
		}

		private int bitField0_;

		public static final int UID_FIELD_NUMBER = 1;
		private long uid_;

		public boolean hasUid() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public long getUid() {
			return uid_;
		}

		public static final int TOKEN_FIELD_NUMBER = 2;
		private Object token_;

		public boolean hasToken() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public String getToken() {
			Object ref = token_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					token_ = s;
				}
				return s;
			}
		}

		public ByteString getTokenBytes() {
			Object ref = token_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				token_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int COMMENTS_FIELD_NUMBER = 3;
		private Object comments_;

		public boolean hasComments() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public String getComments() {
			Object ref = comments_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					comments_ = s;
				}
				return s;
			}
		}

		public ByteString getCommentsBytes() {
			Object ref = comments_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				comments_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int AMOUNT_FIELD_NUMBER = 4;
		private double amount_;

		public boolean hasAmount() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public double getAmount() {
			return amount_;
		}

		private void initFields() {
			uid_ = 0L;
			token_ = "";
			comments_ = "";
			amount_ = 0D;
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasUid()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasToken()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasComments()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasAmount()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt64(1, uid_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getTokenBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(3, getCommentsBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeDouble(4, amount_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt64Size(1, uid_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeBytesSize(2, getTokenBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(3, getCommentsBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeDoubleSize(4, amount_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static ProDuceRedBag parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProDuceRedBag parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProDuceRedBag parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProDuceRedBag parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProDuceRedBag parseFrom(InputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static ProDuceRedBag parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static ProDuceRedBag parseDelimitedFrom(InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static ProDuceRedBag parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static ProDuceRedBag parseFrom(CodedInputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static ProDuceRedBag parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(ProDuceRedBag prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements ProDuceRedBagOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_fieldAccessorTable
						.ensureFieldAccessorsInitialized(ProDuceRedBag.class, Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (ProDuceRedBag.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				uid_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				token_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				comments_ = "";
				bitField0_ = (bitField0_ & ~0x00000004);
				amount_ = 0D;
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProDuceRedBag_descriptor;
			}

			public ProDuceRedBag getDefaultInstanceForType() {
				return ProDuceRedBag.getDefaultInstance();
			}

			public ProDuceRedBag build() {
				ProDuceRedBag result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public ProDuceRedBag buildPartial() {
				ProDuceRedBag result = new ProDuceRedBag(this);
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
				result.comments_ = comments_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.amount_ = amount_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof ProDuceRedBag) {
					return mergeFrom((ProDuceRedBag) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(ProDuceRedBag other) {
				if (other == ProDuceRedBag.getDefaultInstance())
					return this;
				if (other.hasUid()) {
					setUid(other.getUid());
				}
				if (other.hasToken()) {
					bitField0_ |= 0x00000002;
					token_ = other.token_;
					onChanged();
				}
				if (other.hasComments()) {
					bitField0_ |= 0x00000004;
					comments_ = other.comments_;
					onChanged();
				}
				if (other.hasAmount()) {
					setAmount(other.getAmount());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				if (!hasUid()) {
					return false;
				}
				if (!hasToken()) {
					return false;
				}
				if (!hasComments()) {
					return false;
				}
				if (!hasAmount()) {
					return false;
				}
				return true;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
				ProDuceRedBag parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ProDuceRedBag) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private long uid_;

			public boolean hasUid() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getUid() {
				return uid_;
			}

			public Builder setUid(long value) {
				bitField0_ |= 0x00000001;
				uid_ = value;
				onChanged();
				return this;
			}

			public Builder clearUid() {
				bitField0_ = (bitField0_ & ~0x00000001);
				uid_ = 0L;
				onChanged();
				return this;
			}

			private Object token_ = "";

			public boolean hasToken() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public String getToken() {
				Object ref = token_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					token_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getTokenBytes() {
				Object ref = token_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					token_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setToken(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				token_ = value;
				onChanged();
				return this;
			}

			public Builder clearToken() {
				bitField0_ = (bitField0_ & ~0x00000002);
				token_ = getDefaultInstance().getToken();
				onChanged();
				return this;
			}

			public Builder setTokenBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				token_ = value;
				onChanged();
				return this;
			}

			private Object comments_ = "";

			public boolean hasComments() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public String getComments() {
				Object ref = comments_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					comments_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getCommentsBytes() {
				Object ref = comments_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					comments_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setComments(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				comments_ = value;
				onChanged();
				return this;
			}

			public Builder clearComments() {
				bitField0_ = (bitField0_ & ~0x00000004);
				comments_ = getDefaultInstance().getComments();
				onChanged();
				return this;
			}

			public Builder setCommentsBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				comments_ = value;
				onChanged();
				return this;
			}

			private double amount_;

			public boolean hasAmount() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public double getAmount() {
				return amount_;
			}

			public Builder setAmount(double value) {
				bitField0_ |= 0x00000008;
				amount_ = value;
				onChanged();
				return this;
			}

			public Builder clearAmount() {
				bitField0_ = (bitField0_ & ~0x00000008);
				amount_ = 0D;
				onChanged();
				return this;
			}
		}

		static {
			defaultInstance = new ProDuceRedBag(true);
			defaultInstance.initFields();
		}
	}

	public static abstract interface ProDuceRedBagOrBuilder extends MessageOrBuilder {
		public abstract boolean hasUid();

		public abstract long getUid();

		public abstract boolean hasToken();

		public abstract String getToken();

		public abstract ByteString getTokenBytes();

		public abstract boolean hasComments();

		public abstract String getComments();

		public abstract ByteString getCommentsBytes();

		public abstract boolean hasAmount();

		public abstract double getAmount();
	}

	public static final class ProListRedBag extends GeneratedMessage implements ProListRedBagOrBuilder {
		private static final long serialVersionUID = 0L;

		private ProListRedBag(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private ProListRedBag(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final ProListRedBag defaultInstance;

		public static ProListRedBag getDefaultInstance() {
			return defaultInstance;
		}

		public ProListRedBag getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private ProListRedBag(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			initFields();
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					case 10: {
						if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
							proredbag_ = new ArrayList<ProRedBagCom>();
							mutable_bitField0_ |= 0x00000001;
						}
						proredbag_.add(input.readMessage(ProRedBagCom.PARSER, extensionRegistry));
						break;
					}
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
					proredbag_ = Collections.unmodifiableList(proredbag_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_fieldAccessorTable
					.ensureFieldAccessorsInitialized(ProListRedBag.class, Builder.class);
		}

		public static Parser<ProListRedBag> PARSER = new AbstractParser<ProListRedBag>() {
			public ProListRedBag parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new ProListRedBag(input, extensionRegistry);
			}
		};

		@Override
		public Parser<ProListRedBag> getParserForType() {
			return PARSER;
		}

		public static final int PROREDBAG_FIELD_NUMBER = 1;
		private java.util.List<ProRedBagCom> proredbag_;

		public java.util.List<ProRedBagCom> getProredbagList() {
			return proredbag_;
		}

		public java.util.List<? extends ProRedBagComOrBuilder> getProredbagOrBuilderList() {
			return proredbag_;
		}

		public int getProredbagCount() {
			return proredbag_.size();
		}

		public ProRedBagCom getProredbag(int index) {
			return proredbag_.get(index);
		}

		public ProRedBagComOrBuilder getProredbagOrBuilder(int index) {
			return proredbag_.get(index);
		}

		private void initFields() {
			proredbag_ = java.util.Collections.emptyList();
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			for (int i = 0; i < getProredbagCount(); i++) {
				if (!getProredbag(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			for (int i = 0; i < proredbag_.size(); i++) {
				output.writeMessage(1, proredbag_.get(i));
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			for (int i = 0; i < proredbag_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(1, proredbag_.get(i));
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static ProListRedBag parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProListRedBag parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProListRedBag parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProListRedBag parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProListRedBag parseFrom(InputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static ProListRedBag parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static ProListRedBag parseDelimitedFrom(InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static ProListRedBag parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static ProListRedBag parseFrom(CodedInputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static ProListRedBag parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(ProListRedBag prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements ProListRedBagOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_fieldAccessorTable
						.ensureFieldAccessorsInitialized(ProListRedBag.class, Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (ProListRedBag.alwaysUseFieldBuilders) {
					getProredbagFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				if (proredbagBuilder_ == null) {
					proredbag_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
				} else {
					proredbagBuilder_.clear();
				}
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProListRedBag_descriptor;
			}

			public ProListRedBag getDefaultInstanceForType() {
				return ProListRedBag.getDefaultInstance();
			}

			public ProListRedBag build() {
				ProListRedBag result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public ProListRedBag buildPartial() {
				ProListRedBag result = new ProListRedBag(this);
				int from_bitField0_ = bitField0_;
				if (proredbagBuilder_ == null) {
					if (((bitField0_ & 0x00000001) == 0x00000001)) {
						proredbag_ = java.util.Collections.unmodifiableList(proredbag_);
						bitField0_ = (bitField0_ & ~0x00000001);
					}
					result.proredbag_ = proredbag_;
				} else {
					result.proredbag_ = proredbagBuilder_.build();
				}
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof ProListRedBag) {
					return mergeFrom((ProListRedBag) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(ProListRedBag other) {
				if (other == ProListRedBag.getDefaultInstance())
					return this;
				if (proredbagBuilder_ == null) {
					if (!other.proredbag_.isEmpty()) {
						if (proredbag_.isEmpty()) {
							proredbag_ = other.proredbag_;
							bitField0_ = (bitField0_ & ~0x00000001);
						} else {
							ensureProredbagIsMutable();
							proredbag_.addAll(other.proredbag_);
						}
						onChanged();
					}
				} else {
					if (!other.proredbag_.isEmpty()) {
						if (proredbagBuilder_.isEmpty()) {
							proredbagBuilder_.dispose();
							proredbagBuilder_ = null;
							proredbag_ = other.proredbag_;
							bitField0_ = (bitField0_ & ~0x00000001);
							proredbagBuilder_ = ProListRedBag.alwaysUseFieldBuilders ? getProredbagFieldBuilder() : null;
						} else {
							proredbagBuilder_.addAllMessages(other.proredbag_);
						}
					}
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				for (int i = 0; i < getProredbagCount(); i++) {
					if (!getProredbag(i).isInitialized()) {

						return false;
					}
				}
				return true;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
				ProListRedBag parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ProListRedBag) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private java.util.List<ProRedBagCom> proredbag_ = java.util.Collections.emptyList();

			private void ensureProredbagIsMutable() {
				if (!((bitField0_ & 0x00000001) == 0x00000001)) {
					proredbag_ = new java.util.ArrayList<ProRedBagCom>(proredbag_);
					bitField0_ |= 0x00000001;
				}
			}

			private RepeatedFieldBuilder<ProRedBagCom, ProRedBagCom.Builder, ProRedBagComOrBuilder> proredbagBuilder_;

			public java.util.List<ProRedBagCom> getProredbagList() {
				if (proredbagBuilder_ == null) {
					return java.util.Collections.unmodifiableList(proredbag_);
				} else {
					return proredbagBuilder_.getMessageList();
				}
			}

			public int getProredbagCount() {
				if (proredbagBuilder_ == null) {
					return proredbag_.size();
				} else {
					return proredbagBuilder_.getCount();
				}
			}

			public ProRedBagCom getProredbag(int index) {
				if (proredbagBuilder_ == null) {
					return proredbag_.get(index);
				} else {
					return proredbagBuilder_.getMessage(index);
				}
			}

			public Builder setProredbag(int index, ProRedBagCom value) {
				if (proredbagBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureProredbagIsMutable();
					proredbag_.set(index, value);
					onChanged();
				} else {
					proredbagBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setProredbag(int index, ProRedBagCom.Builder builderForValue) {
				if (proredbagBuilder_ == null) {
					ensureProredbagIsMutable();
					proredbag_.set(index, builderForValue.build());
					onChanged();
				} else {
					proredbagBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addProredbag(ProRedBagCom value) {
				if (proredbagBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureProredbagIsMutable();
					proredbag_.add(value);
					onChanged();
				} else {
					proredbagBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addProredbag(int index, ProRedBagCom value) {
				if (proredbagBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureProredbagIsMutable();
					proredbag_.add(index, value);
					onChanged();
				} else {
					proredbagBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addProredbag(ProRedBagCom.Builder builderForValue) {
				if (proredbagBuilder_ == null) {
					ensureProredbagIsMutable();
					proredbag_.add(builderForValue.build());
					onChanged();
				} else {
					proredbagBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addProredbag(int index, ProRedBagCom.Builder builderForValue) {
				if (proredbagBuilder_ == null) {
					ensureProredbagIsMutable();
					proredbag_.add(index, builderForValue.build());
					onChanged();
				} else {
					proredbagBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addAllProredbag(Iterable<? extends ProRedBagCom> values) {
				if (proredbagBuilder_ == null) {
					ensureProredbagIsMutable();
					super.addAll(values, proredbag_);
					onChanged();
				} else {
					proredbagBuilder_.addAllMessages(values);
				}
				return this;
			}

			public Builder clearProredbag() {
				if (proredbagBuilder_ == null) {
					proredbag_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000001);
					onChanged();
				} else {
					proredbagBuilder_.clear();
				}
				return this;
			}

			public Builder removeProredbag(int index) {
				if (proredbagBuilder_ == null) {
					ensureProredbagIsMutable();
					proredbag_.remove(index);
					onChanged();
				} else {
					proredbagBuilder_.remove(index);
				}
				return this;
			}

			public ProRedBagCom.Builder getProredbagBuilder(int index) {
				return getProredbagFieldBuilder().getBuilder(index);
			}

			public ProRedBagComOrBuilder getProredbagOrBuilder(int index) {
				if (proredbagBuilder_ == null) {
					return proredbag_.get(index);
				} else {
					return proredbagBuilder_.getMessageOrBuilder(index);
				}
			}

			public java.util.List<? extends ProRedBagComOrBuilder> getProredbagOrBuilderList() {
				if (proredbagBuilder_ != null) {
					return proredbagBuilder_.getMessageOrBuilderList();
				} else {
					return java.util.Collections.unmodifiableList(proredbag_);
				}
			}

			public ProRedBagCom.Builder addProredbagBuilder() {
				return getProredbagFieldBuilder().addBuilder(ProRedBagCom.getDefaultInstance());
			}

			public ProRedBagCom.Builder addProredbagBuilder(int index) {
				return getProredbagFieldBuilder().addBuilder(index, ProRedBagCom.getDefaultInstance());
			}

			public java.util.List<ProRedBagCom.Builder> getProredbagBuilderList() {
				return getProredbagFieldBuilder().getBuilderList();
			}

			private RepeatedFieldBuilder<ProRedBagCom, ProRedBagCom.Builder, ProRedBagComOrBuilder> getProredbagFieldBuilder() {
				if (proredbagBuilder_ == null) {
					proredbagBuilder_ = new RepeatedFieldBuilder<ProRedBagCom, ProRedBagCom.Builder, ProRedBagComOrBuilder>(proredbag_,
							((bitField0_ & 0x00000001) == 0x00000001), getParentForChildren(), isClean());
					proredbag_ = null;
				}
				return proredbagBuilder_;
			}
		}

		static {
			defaultInstance = new ProListRedBag(true);
			defaultInstance.initFields();
		}
	}

	public static abstract interface ProListRedBagOrBuilder extends MessageOrBuilder {
		public abstract java.util.List<ProRedBagCom> getProredbagList();

		public abstract ProRedBagCom getProredbag(int index);

		public abstract int getProredbagCount();

		public abstract java.util.List<? extends ProRedBagComOrBuilder> getProredbagOrBuilderList();

		public abstract ProRedBagComOrBuilder getProredbagOrBuilder(int index);
	}

	public static final class ProRedBagCom extends GeneratedMessage implements ProRedBagComOrBuilder {
		private static final long serialVersionUID = 0L;

		private ProRedBagCom(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private ProRedBagCom(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final ProRedBagCom defaultInstance;

		public static ProRedBagCom getDefaultInstance() {
			return defaultInstance;
		}

		public ProRedBagCom getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private ProRedBagCom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					case 10: {
						bitField0_ |= 0x00000001;
						rid_ = input.readBytes();
						break;
					}
					case 18: {
						bitField0_ |= 0x00000002;
						comments_ = input.readBytes();
						break;
					}
					case 24: {
						bitField0_ |= 0x00000004;
						sendtime_ = input.readInt64();
						break;
					}
					case 34: {
						ProCommon.ProUserCommon.Builder subBuilder = null;
						if (((bitField0_ & 0x00000008) == 0x00000008)) {
							subBuilder = userCommon_.toBuilder();
						}
						userCommon_ = input.readMessage(ProCommon.ProUserCommon.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(userCommon_);
							userCommon_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000008;
						break;
					}
					case 40: {
						bitField0_ |= 0x00000010;
						num_ = input.readInt32();
						break;
					}
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_fieldAccessorTable.ensureFieldAccessorsInitialized(ProRedBagCom.class,
					Builder.class);
		}

		public static Parser<ProRedBagCom> PARSER = new AbstractParser<ProRedBagCom>() {
			public ProRedBagCom parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new ProRedBagCom(input, extensionRegistry);
			}
		};

		@Override
		public Parser<ProRedBagCom> getParserForType() {
			return PARSER;
		}

		private int bitField0_;

		public static final int RID_FIELD_NUMBER = 1;
		private Object rid_;

		public boolean hasRid() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public String getRid() {
			Object ref = rid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					rid_ = s;
				}
				return s;
			}
		}

		public ByteString getRidBytes() {
			Object ref = rid_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				rid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int COMMENTS_FIELD_NUMBER = 2;
		private Object comments_;

		public boolean hasComments() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public String getComments() {
			Object ref = comments_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					comments_ = s;
				}
				return s;
			}
		}

		public ByteString getCommentsBytes() {
			Object ref = comments_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				comments_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int SENDTIME_FIELD_NUMBER = 3;
		private long sendtime_;

		public boolean hasSendtime() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public long getSendtime() {
			return sendtime_;
		}

		public static final int USER_COMMON_FIELD_NUMBER = 4;
		private ProCommon.ProUserCommon userCommon_;

		public boolean hasUserCommon() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public ProCommon.ProUserCommon getUserCommon() {
			return userCommon_;
		}

		public ProCommon.ProUserCommonOrBuilder getUserCommonOrBuilder() {
			return userCommon_;
		}

		public static final int NUM_FIELD_NUMBER = 5;
		private int num_;

		public boolean hasNum() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public int getNum() {
			return num_;
		}

		private void initFields() {
			rid_ = "";
			comments_ = "";
			sendtime_ = 0L;
			userCommon_ = ProCommon.ProUserCommon.getDefaultInstance();
			num_ = 0;
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasRid()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasComments()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasSendtime()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasUserCommon()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasNum()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!getUserCommon().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getRidBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getCommentsBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt64(3, sendtime_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeMessage(4, userCommon_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeInt32(5, num_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeBytesSize(1, getRidBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeBytesSize(2, getCommentsBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt64Size(3, sendtime_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeMessageSize(4, userCommon_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeInt32Size(5, num_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static ProRedBagCom parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProRedBagCom parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProRedBagCom parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProRedBagCom parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProRedBagCom parseFrom(InputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static ProRedBagCom parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static ProRedBagCom parseDelimitedFrom(InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static ProRedBagCom parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static ProRedBagCom parseFrom(CodedInputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static ProRedBagCom parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(ProRedBagCom prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements ProRedBagComOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_fieldAccessorTable.ensureFieldAccessorsInitialized(ProRedBagCom.class,
						Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (ProRedBagCom.alwaysUseFieldBuilders) {
					getUserCommonFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				rid_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				comments_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				sendtime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000004);
				if (userCommonBuilder_ == null) {
					userCommon_ = ProCommon.ProUserCommon.getDefaultInstance();
				} else {
					userCommonBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				num_ = 0;
				bitField0_ = (bitField0_ & ~0x00000010);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRedBagCom_descriptor;
			}

			public ProRedBagCom getDefaultInstanceForType() {
				return ProRedBagCom.getDefaultInstance();
			}

			public ProRedBagCom build() {
				ProRedBagCom result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public ProRedBagCom buildPartial() {
				ProRedBagCom result = new ProRedBagCom(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.rid_ = rid_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.comments_ = comments_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.sendtime_ = sendtime_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				if (userCommonBuilder_ == null) {
					result.userCommon_ = userCommon_;
				} else {
					result.userCommon_ = userCommonBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.num_ = num_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof ProRedBagCom) {
					return mergeFrom((ProRedBagCom) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(ProRedBagCom other) {
				if (other == ProRedBagCom.getDefaultInstance())
					return this;
				if (other.hasRid()) {
					bitField0_ |= 0x00000001;
					rid_ = other.rid_;
					onChanged();
				}
				if (other.hasComments()) {
					bitField0_ |= 0x00000002;
					comments_ = other.comments_;
					onChanged();
				}
				if (other.hasSendtime()) {
					setSendtime(other.getSendtime());
				}
				if (other.hasUserCommon()) {
					mergeUserCommon(other.getUserCommon());
				}
				if (other.hasNum()) {
					setNum(other.getNum());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				if (!hasRid()) {
					return false;
				}
				if (!hasComments()) {
					return false;
				}
				if (!hasSendtime()) {
					return false;
				}
				if (!hasUserCommon()) {
					return false;
				}
				if (!hasNum()) {
					return false;
				}
				if (!getUserCommon().isInitialized()) {

					return false;
				}
				return true;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
				ProRedBagCom parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ProRedBagCom) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private Object rid_ = "";

			public boolean hasRid() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public String getRid() {
				Object ref = rid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					rid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getRidBytes() {
				Object ref = rid_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					rid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setRid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				rid_ = value;
				onChanged();
				return this;
			}

			public Builder clearRid() {
				bitField0_ = (bitField0_ & ~0x00000001);
				rid_ = getDefaultInstance().getRid();
				onChanged();
				return this;
			}

			public Builder setRidBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				rid_ = value;
				onChanged();
				return this;
			}

			private Object comments_ = "";

			public boolean hasComments() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public String getComments() {
				Object ref = comments_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					comments_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getCommentsBytes() {
				Object ref = comments_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					comments_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setComments(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				comments_ = value;
				onChanged();
				return this;
			}

			public Builder clearComments() {
				bitField0_ = (bitField0_ & ~0x00000002);
				comments_ = getDefaultInstance().getComments();
				onChanged();
				return this;
			}

			public Builder setCommentsBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				comments_ = value;
				onChanged();
				return this;
			}

			private long sendtime_;

			public boolean hasSendtime() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public long getSendtime() {
				return sendtime_;
			}

			public Builder setSendtime(long value) {
				bitField0_ |= 0x00000004;
				sendtime_ = value;
				onChanged();
				return this;
			}

			public Builder clearSendtime() {
				bitField0_ = (bitField0_ & ~0x00000004);
				sendtime_ = 0L;
				onChanged();
				return this;
			}

			private ProCommon.ProUserCommon userCommon_ = ProCommon.ProUserCommon.getDefaultInstance();
			private SingleFieldBuilderV3<ProCommon.ProUserCommon, ProCommon.ProUserCommon.Builder, ProCommon.ProUserCommonOrBuilder> userCommonBuilder_;

			public boolean hasUserCommon() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public ProCommon.ProUserCommon getUserCommon() {
				if (userCommonBuilder_ == null) {
					return userCommon_;
				} else {
					return userCommonBuilder_.getMessage();
				}
			}

			public Builder setUserCommon(ProCommon.ProUserCommon value) {
				if (userCommonBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					userCommon_ = value;
					onChanged();
				} else {
					userCommonBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder setUserCommon(ProCommon.ProUserCommon.Builder builderForValue) {
				if (userCommonBuilder_ == null) {
					userCommon_ = builderForValue.build();
					onChanged();
				} else {
					userCommonBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder mergeUserCommon(ProCommon.ProUserCommon value) {
				if (userCommonBuilder_ == null) {
					if (((bitField0_ & 0x00000008) == 0x00000008) && userCommon_ != ProCommon.ProUserCommon.getDefaultInstance()) {
						userCommon_ = ProCommon.ProUserCommon.newBuilder(userCommon_).mergeFrom(value).buildPartial();
					} else {
						userCommon_ = value;
					}
					onChanged();
				} else {
					userCommonBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder clearUserCommon() {
				if (userCommonBuilder_ == null) {
					userCommon_ = ProCommon.ProUserCommon.getDefaultInstance();
					onChanged();
				} else {
					userCommonBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			public ProCommon.ProUserCommon.Builder getUserCommonBuilder() {
				bitField0_ |= 0x00000008;
				onChanged();
				return getUserCommonFieldBuilder().getBuilder();
			}

			public ProCommon.ProUserCommonOrBuilder getUserCommonOrBuilder() {
				if (userCommonBuilder_ != null) {
					return userCommonBuilder_.getMessageOrBuilder();
				} else {
					return userCommon_;
				}
			}

			private SingleFieldBuilderV3<ProCommon.ProUserCommon, ProCommon.ProUserCommon.Builder, ProCommon.ProUserCommonOrBuilder> getUserCommonFieldBuilder() {
				if (userCommonBuilder_ == null) {
					userCommonBuilder_ = new SingleFieldBuilderV3<ProCommon.ProUserCommon, ProCommon.ProUserCommon.Builder, ProCommon.ProUserCommonOrBuilder>(
							userCommon_, getParentForChildren(), isClean());
					userCommon_ = null;
				}
				return userCommonBuilder_;
			}

			private int num_;

			public boolean hasNum() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public int getNum() {
				return num_;
			}

			public Builder setNum(int value) {
				bitField0_ |= 0x00000010;
				num_ = value;
				onChanged();
				return this;
			}

			public Builder clearNum() {
				bitField0_ = (bitField0_ & ~0x00000010);
				num_ = 0;
				onChanged();
				return this;
			}
		}

		static {
			defaultInstance = new ProRedBagCom(true);
			defaultInstance.initFields();
		}
	}

	public static abstract interface ProRedBagComOrBuilder extends MessageOrBuilder {
		public abstract boolean hasRid();

		public abstract String getRid();

		public abstract ByteString getRidBytes();

		public abstract boolean hasComments();

		public abstract String getComments();

		public abstract ByteString getCommentsBytes();

		public abstract boolean hasSendtime();

		public abstract long getSendtime();

		public abstract boolean hasUserCommon();

		public abstract ProCommon.ProUserCommon getUserCommon();

		public abstract ProCommon.ProUserCommonOrBuilder getUserCommonOrBuilder();

		public abstract boolean hasNum();

		public abstract int getNum();
	}

	public static final class ProRobRedBag extends GeneratedMessage implements ProRobRedBagOrBuilder {
		private static final long serialVersionUID = 0L;

		private ProRobRedBag(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private ProRobRedBag(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final ProRobRedBag defaultInstance;

		public static ProRobRedBag getDefaultInstance() {
			return defaultInstance;
		}

		public ProRobRedBag getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private ProRobRedBag(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					case 8: {
						bitField0_ |= 0x00000001;
						uid_ = input.readInt64();
						break;
					}
					case 18: {
						bitField0_ |= 0x00000002;
						token_ = input.readBytes();
						break;
					}
					case 26: {
						bitField0_ |= 0x00000004;
						rid_ = input.readBytes();
						break;
					}
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_fieldAccessorTable.ensureFieldAccessorsInitialized(ProRobRedBag.class,
					Builder.class);
		}

		public static Parser<ProRobRedBag> PARSER = new AbstractParser<ProRobRedBag>() {
			public ProRobRedBag parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new ProRobRedBag(input, extensionRegistry);
			}
		};

		@Override
		public Parser<ProRobRedBag> getParserForType() {
			return PARSER;
		}

		private int bitField0_;

		public static final int UID_FIELD_NUMBER = 1;
		private long uid_;

		public boolean hasUid() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public long getUid() {
			return uid_;
		}

		public static final int TOKEN_FIELD_NUMBER = 2;
		private Object token_;

		public boolean hasToken() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		public String getToken() {
			Object ref = token_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					token_ = s;
				}
				return s;
			}
		}

		public ByteString getTokenBytes() {
			Object ref = token_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				token_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int RID_FIELD_NUMBER = 3;
		private Object rid_;

		public boolean hasRid() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public String getRid() {
			Object ref = rid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					rid_ = s;
				}
				return s;
			}
		}

		public ByteString getRidBytes() {
			Object ref = rid_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				rid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		private void initFields() {
			uid_ = 0L;
			token_ = "";
			rid_ = "";
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			if (!hasUid()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasToken()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasRid()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt64(1, uid_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getTokenBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(3, getRidBytes());
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt64Size(1, uid_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeBytesSize(2, getTokenBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(3, getRidBytes());
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		public static ProRobRedBag parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProRobRedBag parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProRobRedBag parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static ProRobRedBag parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static ProRobRedBag parseFrom(InputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static ProRobRedBag parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static ProRobRedBag parseDelimitedFrom(InputStream input) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static ProRobRedBag parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static ProRobRedBag parseFrom(CodedInputStream input) throws java.io.IOException {
			return PARSER.parseFrom(input);
		}

		public static ProRobRedBag parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(ProRobRedBag prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static final class Builder extends GeneratedMessage.Builder<Builder> implements ProRobRedBagOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_fieldAccessorTable.ensureFieldAccessorsInitialized(ProRobRedBag.class,
						Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (ProRobRedBag.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				uid_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				token_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				rid_ = "";
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return ProRedBag.internal_static_com_teldalin_meipei_protobuf_pb_ProRobRedBag_descriptor;
			}

			public ProRobRedBag getDefaultInstanceForType() {
				return ProRobRedBag.getDefaultInstance();
			}

			public ProRobRedBag build() {
				ProRobRedBag result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public ProRobRedBag buildPartial() {
				ProRobRedBag result = new ProRobRedBag(this);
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
				result.rid_ = rid_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof ProRobRedBag) {
					return mergeFrom((ProRobRedBag) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(ProRobRedBag other) {
				if (other == ProRobRedBag.getDefaultInstance())
					return this;
				if (other.hasUid()) {
					setUid(other.getUid());
				}
				if (other.hasToken()) {
					bitField0_ |= 0x00000002;
					token_ = other.token_;
					onChanged();
				}
				if (other.hasRid()) {
					bitField0_ |= 0x00000004;
					rid_ = other.rid_;
					onChanged();
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				if (!hasUid()) {
					return false;
				}
				if (!hasToken()) {
					return false;
				}
				if (!hasRid()) {
					return false;
				}
				return true;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
				ProRobRedBag parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ProRobRedBag) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private long uid_;

			public boolean hasUid() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getUid() {
				return uid_;
			}

			public Builder setUid(long value) {
				bitField0_ |= 0x00000001;
				uid_ = value;
				onChanged();
				return this;
			}

			public Builder clearUid() {
				bitField0_ = (bitField0_ & ~0x00000001);
				uid_ = 0L;
				onChanged();
				return this;
			}

			private Object token_ = "";

			public boolean hasToken() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			public String getToken() {
				Object ref = token_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					token_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getTokenBytes() {
				Object ref = token_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					token_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setToken(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				token_ = value;
				onChanged();
				return this;
			}

			public Builder clearToken() {
				bitField0_ = (bitField0_ & ~0x00000002);
				token_ = getDefaultInstance().getToken();
				onChanged();
				return this;
			}

			public Builder setTokenBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				token_ = value;
				onChanged();
				return this;
			}

			private Object rid_ = "";

			public boolean hasRid() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public String getRid() {
				Object ref = rid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					rid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getRidBytes() {
				Object ref = rid_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					rid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setRid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				rid_ = value;
				onChanged();
				return this;
			}

			public Builder clearRid() {
				bitField0_ = (bitField0_ & ~0x00000004);
				rid_ = getDefaultInstance().getRid();
				onChanged();
				return this;
			}

			public Builder setRidBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				rid_ = value;
				onChanged();
				return this;
			}
		}

		static {
			defaultInstance = new ProRobRedBag(true);
			defaultInstance.initFields();
		}
	}

	public static abstract interface ProRobRedBagOrBuilder extends MessageOrBuilder {
		public abstract boolean hasUid();

		public abstract long getUid();

		public abstract boolean hasToken();

		public abstract String getToken();

		public abstract ByteString getTokenBytes();

		public abstract boolean hasRid();

		public abstract String getRid();

		public abstract ByteString getRidBytes();
	}
}
