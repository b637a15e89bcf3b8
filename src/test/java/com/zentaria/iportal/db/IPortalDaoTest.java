/*
 * Saves a leave reason row through IPortalDao, then checks that a sub-type query with an empty
 * first argument returns null. It also checks that the reason list still reads back six rows, with
 * the saved one last.
 */
package com.zentaria.iportal.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zentaria.device.PhoneRunner;
import com.zentaria.iportal.bean.ChangeRecord;
import com.zentaria.iportal.bean.TLeaveReason;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The local tables behind the leave and resignation forms. */
@RunWith(PhoneRunner.class)
public class IPortalDaoTest {

	@Test
	public void aReplacedRowIsWrittenAgainAndAnEmptyQueryLeavesTheTablesReadable() {
		IPortalDao dao = new IPortalDao(RuntimeEnvironment.getApplication());
		TLeaveReason reason = new TLeaveReason();
		reason.setLRID("6");
		reason.setLRName("另谋高就");
		reason.setLRRank("6");
		// The list stays at six entries, so the row with id 6 takes the place of its earlier copy
		// instead of being added.
		dao.saveLeaveReason(new ChangeRecord(reason, 1));

		assertNull(dao.getLeaveSubTypes("", "01"));
		List<TLeaveReason> reasons = dao.getLeaveReasons();
		assertEquals(6, reasons.size());
		assertEquals("另谋高就", reasons.get(5).getLRName());
	}
}
