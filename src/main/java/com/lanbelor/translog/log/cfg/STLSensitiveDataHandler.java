package com.lanbelor.translog.log.cfg;

import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CI;
import com.lanbelor.translog.log.msg.STL;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Removes sensitive data from contents: every block from patternStart to patternEnd that is at
 * least minLength2Remove bytes long loses length2Remove bytes (all between the patterns when it is
 * not set) right after patternStart. With cutSensitiveData the bytes are cut out and new data is
 * returned; otherwise they are overwritten with '*' in place.
 */
public class STLSensitiveDataHandler extends CI {

	private static final long serialVersionUID = 1L;

	private byte[] patternStart;
	private byte[] patternEnd;
	private int minLength2Remove;
	private int length2Remove;
	private boolean cutSensitiveData;

	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		patternStart = getAttrVal("patternStart", "").getBytes(StandardCharsets.UTF_8);
		patternEnd = getAttrVal("patternEnd", "").getBytes(StandardCharsets.UTF_8);
		minLength2Remove = getAttrValInt("minLength2Remove", 0);
		length2Remove = getAttrValInt("length2Remove", -1);
		cutSensitiveData = getAttrValBool("cutSensitiveData", false);
	}

	public boolean isCutSensitiveData() {
		return cutSensitiveData;
	}

	public SensitiveDataRemovedRsp removeSensitiveData(byte[] data, STL l) {
		ByteArrayOutputStream cut = new ByteArrayOutputStream(data.length);
		int removed = 0;
		int copiedTo = 0;
		int from = 0;
		int start;
		while (patternStart.length > 0 && (start = indexOf(data, patternStart, from)) >= 0) {
			int first = start + patternStart.length;
			int endPattern = indexOf(data, patternEnd, first);
			if (endPattern < 0)
				break;
			from = endPattern + patternEnd.length;
			int count = endPattern - first;
			if (from - start < minLength2Remove || count == 0)
				continue;
			if (length2Remove >= 0 && length2Remove < count)
				count = length2Remove;
			if (cutSensitiveData) {
				cut.write(data, copiedTo, first - copiedTo);
				copiedTo = first + count;
			} else {
				Arrays.fill(data, first, first + count, (byte) '*');
			}
			removed += count;
		}
		if (!cutSensitiveData || removed == 0)
			return new SensitiveDataRemovedRsp(removed, null);
		cut.write(data, copiedTo, data.length - copiedTo);
		return new SensitiveDataRemovedRsp(removed, cut.toByteArray());
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = from; i <= data.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j])
				j++;
			if (j == pattern.length)
				return i;
		}
		return -1;
	}

	/**
	 * The bytes removed, and the new data of a cutting handler (null when the data was not cut).
	 */
	public static class SensitiveDataRemovedRsp {

		private final int length;
		private final byte[] newData;

		public SensitiveDataRemovedRsp(int length, byte[] newData) {
			this.length = length;
			this.newData = newData;
		}

		public int getLength() {
			return length;
		}

		public byte[] getNewData() {
			return newData;
		}
	}
}
