package com.bea.jcom;

/**
 * Stand-in for the BEA jCOM bridge's factory type (a host that cannot be had
 * here): the bridge asks an Instanciator for a Java object by class name.
 */
public interface Instanciator
{
	Object instanciate(String javaClass) throws com.linar.jintegra.AutomationException;
}
