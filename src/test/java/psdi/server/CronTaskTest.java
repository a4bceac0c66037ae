package psdi.server;

import static org.junit.Assert.assertTrue;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import psdi.TestServer;

public class CronTaskTest
{
	@Test
	public void serverStartsTheReportCronTaskAndRunsItOnSchedule() throws Exception
	{
		MXServer server = TestServer.get();
		boolean timer = false;
		for (java.util.Iterator it = Thread.getAllStackTraces().keySet().iterator(); it.hasNext();)
			timer |= ((Thread) it.next()).getName().equals("crontask");
		assertTrue(timer);
		final ArrayList messages = new ArrayList();
		final ArrayList errors = new ArrayList();
		Handler handler = new Handler()
		{
			public void publish(LogRecord r)
			{
				(r.getLevel() == Level.SEVERE ? errors : messages).add(r.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		Logger.getLogger("maximo.crontask").addHandler(handler);
		Statement s = server.getDBManager().getSystemConnection().createStatement();
		s.executeUpdate("insert into crontaskdef values ('ReportEverySecond', 'psdi.app.report.ActuateUpdateCronTask', 1, 1)");
		server.startCronTasks(s);
		s.close();
		for (int i = 0; i < 30 && !messages.contains("Cron task ReportEverySecond runs"); i++)
			Thread.sleep(100);
		Logger.getLogger("maximo.crontask").removeHandler(handler);
		assertTrue(messages.contains("Cron task ReportEverySecond runs"));
		assertTrue(errors.isEmpty());
	}
}
