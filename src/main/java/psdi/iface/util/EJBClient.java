package psdi.iface.util;

import java.lang.reflect.InvocationTargetException;

/**
 * A bean looked up by EJBClientFactory, its methods called by name and
 * parameter types (on the remote interfaces it implements).
 */
public class EJBClient
{
	private Object bean;

	EJBClient(Object bean)
	{
		this.bean = bean;
	}

	/** The method's result; its exception is thrown as it is. */
	public Object invoke(String methodName, Class[] paramTypes, Object[] params) throws Exception
	{
		Class[] interfaces = bean.getClass().getInterfaces();
		for (int i = 0; i < interfaces.length; i++)
		{
			try
			{
				return interfaces[i].getMethod(methodName, paramTypes).invoke(bean, params);
			}
			catch (NoSuchMethodException e)
			{
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException() instanceof Exception ? (Exception) e.getTargetException() : e;
			}
		}
		throw new NoSuchMethodException(methodName);
	}
}
