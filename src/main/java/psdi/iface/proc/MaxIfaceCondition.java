package psdi.iface.proc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * One check of a condition of a processing rule (MAXIFACECOND row): a field
 * compared with a value by an evaluation.
 */
public class MaxIfaceCondition
{
	private String condition;
	private String fieldName;
	private String evaluation;
	private String value;

	MaxIfaceCondition(String condition, String fieldName, String evaluation, String value)
	{
		this.condition = condition;
		this.fieldName = fieldName;
		this.evaluation = evaluation;
		this.value = value;
	}

	/** The checks of the conditions of a rule, by condition. */
	public static List loadConditions(Connection con, String ifaceName, String ifaceType, String procName) throws SQLException
	{
		List conditions = new ArrayList();
		PreparedStatement ps = con.prepareStatement("select condition, fieldname, evaluation, evalvalue from maxifacecond"
				+ " where ifacename = ? and ifacetype = ? and procname = ? order by condition, fieldname");
		try
		{
			ps.setString(1, ifaceName);
			ps.setString(2, ifaceType);
			ps.setString(3, procName);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				conditions.add(new MaxIfaceCondition(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)));
		}
		finally
		{
			ps.close();
		}
		return conditions;
	}

	public String getCondition() { return condition; }
	public String getFieldName() { return fieldName; }
	public String getEvaluation() { return evaluation; }
	public String getValue() { return value; }
}
