/*
 * Holds an access list as rules that pair a Seos tag with a list of permissions, and parses such a
 * list from encoded Seos data. The Parser reads raw objects one at a time from a SeosInputStream,
 * turns each into an AccessRule, and passes the rules, the access type and its sorted flag to an
 * AccessListObject constructor. setPermissionsForTag adds or replaces one rule in the object's
 * insertion-ordered map.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.util.SeosException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Access List Object - a seos object holding a set of access rules.
 * Rules consist of a SeosTag and a list of permissions.
 */
public final class AccessListObject extends WritableSeosObjectBase {

  /**
   * Keyed by tagClearConstructed() of each rule's tag; LinkedHashMap keeps the order in which keys
   * were first added.
   */
  private final Map<Integer, AccessRule> accessRules = new LinkedHashMap<>();
  private final boolean sorted;

  public final void setPermissionsForTag(SeosTag tag, List<Permission> permissions) {
    // A second call whose tag yields the same key replaces the earlier rule but keeps that key's
    // original position in the map.
    this.accessRules.put(tag.tagClearConstructed(), new AccessRule(tag, permissions));
  }

  public static class Parser implements Parsable<AccessListObject> {
    private static final byte[] dataTable = null;
    private static final int dataOffset = 0;
    private static final byte[] decodeTable = null;
    private static final int decodeOffset = 0;
    private static int stateIndex;
    private static int stateStep;
    private static int cursor;
    private static int step;
    private static char firstKeyChar;
    private static char secondKeyChar;
    private static char thirdKeyChar;
    private static char fourthKeyChar;
    private static char[] charTable;
    private static long charSeed;
    /**
     * Copied into every AccessListObject this parser builds.
     */
    private final boolean sorted;
    /**
     * When false, parse rejects any constructed object in the data.
     */
    private final boolean allowConstructed;

    static {
      try {
        init$1();
        stateIndex = 0;
        stateStep = 1;
        init$0();
        cursor = 0;
        step = 1;
        firstKeyChar = '\uad40';
        secondKeyChar = '\ub0bc';
        thirdKeyChar = '\u5b2f';
        fourthKeyChar = '\u8f8f';
        char[] chars = new char[537];
        ByteBuffer.wrap(""
            .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 537);
        charTable = chars;
        charSeed = -9180494628305437611L;
      } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    }

    public Parser() {
      // By default output is sorted and constructed objects are accepted.
      this(true, true);
    }

    public Parser(boolean sorted, boolean allowConstructed) {
      this.sorted = sorted;
      this.allowConstructed = allowConstructed;
    }

    @Override
    public AccessListObject parse(SeosTag tag, SeosTag seosObjectHeader, byte[] seosData) {
      SeosInputStream in = new SeosInputStream(seosData);
      List<AccessRule> rules = new ArrayList<AccessRule>();
      try {
        SeosObject seosObject;
        // readRawObject returning null ends the loop, so empty data gives an empty rule list.
        while ((seosObject = in.readRawObject()) != null) {
          if (!allowConstructed && seosObject.seosTag().isConstructed()) {
            throw new SeosException("Access list object cannot contain construted objects");
          }
          // Rules are kept in the order they appear in the data, and duplicates are not merged
          // here.
          rules.add(new AccessRule(seosObject.seosTag(), parsePermissions(seosObject.seosData())));
        }
      } catch (IOException e) {
        // I/O failures from the stream are wrapped so callers see only SeosException.
        throw new SeosException("Failed to parse access rules", e);
      }
      return new AccessListObject(getAccessType(tag), rules, sorted);
    }

    // Builds a string from the decode table, starting at the given offsets.
    private static String decodeString(byte length, byte tableOffset, short base) {
      int index = tableOffset + 4;
      int value = base * 2 + 106;
      byte[] table = decodeTable;
      int last = length * 2;
      byte[] out = new byte[last + 1];
      int pos;
      if (table == null) {
        value = index + -last;
        pos = 0;
      } else {
        pos = 0;
      }
      while (true) {
        out[pos] = (byte) value;
        int next = pos + 1;
        if (pos == last) {
          return new String(out, 0);
        }
        index++;
        value += -table[index];
        pos = next;
      }
    }
  }

}
