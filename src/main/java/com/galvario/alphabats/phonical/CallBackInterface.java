package com.galvario.alphabats.phonical;

/**
 * Which method a fragment calls decides the next game the host shows.
 */
public interface CallBackInterface {
    void callBackMethod();
    void callBackMethod1();
    void callBackMethod3();
    void callBackMethod4();
}
