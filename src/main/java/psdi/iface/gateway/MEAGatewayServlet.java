package psdi.iface.gateway;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import psdi.iface.mic.MicUtil;
import psdi.iface.util.HttpPostClient;
import psdi.util.MXException;

/**
 * The HTTP receiver of inbound messages (gateway of the integration web
 * application): the body posted is a message of the MAXIMO interface type
 * whose sender and interface are read from it. Answered with an empty body,
 * or status 500 and the error's message.
 */
public class MEAGatewayServlet extends HttpServlet
{
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		try
		{
			new MEAGateway().processExternalData(HttpPostClient.readBytes(request.getInputStream()));
		}
		catch (MXException e)
		{
			MicUtil.INTEGRATIONLOGGER.error(e.getMessage(), e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			response.setContentType("text/plain; charset=UTF-8");
			response.getWriter().write(e.getMessage());
		}
	}
}
