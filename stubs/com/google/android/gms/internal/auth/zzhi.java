package com.google.android.gms.internal.auth;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the protobuf message a bytes flag (zzcw, "blocked packages") parses into: zzl reads
 * the message's length-delimited fields as a list of texts, and throws IOException on bytes that are
 * not such a message.
 */
final class zzhi {
	static Object zzl(byte[] bytes) throws IOException {
		List<String> values = new ArrayList<>();
		int[] pos = {0};
		while (pos[0] < bytes.length) {
			long tag = readVarint(bytes, pos);
			// Fails on any other wire type and reads every field as text whatever its number; a
			// protobuf parser keeps unknown fields instead of failing.
			if ((tag & 7) != 2) {
				throw new IOException("Unexpected wire type " + (tag & 7));
			}
			long length = readVarint(bytes, pos);
			if (length > bytes.length - pos[0]) {
				throw new IOException("Truncated message");
			}
			values.add(new String(bytes, pos[0], (int) length, StandardCharsets.UTF_8));
			pos[0] += (int) length;
		}
		return values;
	}

	private static long readVarint(byte[] bytes, int[] pos) throws IOException {
		long value = 0;
		for (int shift = 0; shift < 64; shift += 7) {
			if (pos[0] >= bytes.length) {
				throw new IOException("Truncated varint");
			}
			byte b = bytes[pos[0]++];
			value |= (long) (b & 0x7f) << shift;
			if ((b & 0x80) == 0) {
				return value;
			}
		}
		throw new IOException("Malformed varint");
	}
}
