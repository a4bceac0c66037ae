package com.linar.jintegra;

/**
 * Stand-in for the jCOM bridge's exception type (a host that cannot be had
 * here): the error a COM client receives from a Java call.
 */
public class AutomationException extends java.io.IOException
{
}
