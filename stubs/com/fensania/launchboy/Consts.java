/*
 * Holds fewer codes and states than the Market billing sample's Consts.
 */
package com.fensania.launchboy;

/**
 * Stand-in for the Android Market billing client's constants (these machines have no billing
 * service): only the response codes and purchase states that the game and the stand-in use.
 */
public class Consts {
    public enum ResponseCode {
        RESULT_OK,
        RESULT_USER_CANCELED
    }

    public enum PurchaseState {
        PURCHASED,
        CANCELED
    }
}
