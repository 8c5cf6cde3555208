/*
 * Declares, on top of SessionManager, operations on short and byte values and on byte-array
 * buffers given with offsets and lengths. The interface holds no state or code, so every behavior,
 * range rule and call order comes from its implementers.
 */
package com.c.cipher;

import app.keys.SessionManager;

public interface CardOperations extends SessionManager {

    byte addBytes(byte[] buffer, short baseIndex, short state, short length, short counter);

    short addShorts(short a, short b);

    short addThree(short a, short b, short c);

    short getBlockCount();

    short andWithPrevious(short input, short i);

    short subWithCarry(short a, short b, byte carry);

    short calcOffset(short i, short j, short k, short l, short m);

    /**
     * readBuffer and copyToBuffer take the same parameter sequence and both return a short; this
     * declaration says nothing about how they differ.
     */
    short readBuffer(short offset, short length, byte[] buffer, short bufferOffset, short count);

    byte combineAND(short bitmask, short shiftAmount);

    byte combineShorts(short a, short b, short c, short d, short e);

    short getBufferIdx();

    short divideThree(short a, short b, short c, short d);

    short processBytes(byte[] buffer, short offset, short length);

    void setValue(short value);

    void iterateAndProcess(short begin, short end, short extraParam);

    void loadBuffer(byte[] buffer, short offset);

    short getCounter();

    short copyToBuffer(short offset, short length, byte[] buffer, short bufferOffset, short count);

    short processRange(byte[] buffer, short offset, short length, short start, short end);

    void storePair(short first, short second);

    void writeBytes(short first, short second, short third, byte[] buffer, short offset);

    /**
     * No rule for a zero divisor is declared here; implementers decide that case.
     */
    short divide(short dividend, short divisor);

    void updateState(short first, short second, short third, short fourth, short fifth, short sixth);

    short getSeed();

    short getMax(short a, short b);

    void loadState();

    short xorFunc(short input, short seed);
}
