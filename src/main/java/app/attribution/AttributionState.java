/*
 * Static fields shared by AttributionBridge's callbacks and poll timer: conversion flags and data,
 * organic flag, share-link values.
 */
package app.attribution;

public class AttributionState {
    public static Boolean conversionReceived = false;
    public static Boolean jsCallbackSent = false;
    public static String shareLink = "";
    public static String deepLinkText = "";
    public static String conversionData = "";
    public static String organicFlag = "0"; // 0 : Organic
}
