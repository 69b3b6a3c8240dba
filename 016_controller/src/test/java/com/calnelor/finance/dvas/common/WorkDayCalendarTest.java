package com.calnelor.finance.dvas.common;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * C3: work days and holiday marks as dvas asks for them, from the non_working_day table
 * (status 1: holiday on a weekday, 2: work day on a weekend).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WorkDayCalendarTest {

    @DynamicPropertySource
    static void standIns(DynamicPropertyRegistry registry) {
        StandInServers.register(registry);
    }

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void workDayAndHolidayMarks() {
        // 2031-05-01 is a Thursday (holiday), 2031-05-02 Friday (holiday), 2031-05-03 Saturday (work day)
        jdbcTemplate.update("DELETE FROM non_working_day WHERE day IN ('20310501', '20310502', '20310503')");
        jdbcTemplate.update("INSERT INTO non_working_day (day, status) VALUES ('20310501', 1), ('20310502', 1), ('20310503', 2)");

        Map<?, ?> workDay = rest.getForObject("/date/work/day?currentDate={d}&days={n}", Map.class, "2031-04-30", 2);
        assertThat(workDay.get("code")).isEqualTo("0000");
        assertThat(workDay.get("result")).isEqualTo("2031-05-05");

        Map<?, ?> marks = rest.getForObject("/date/holiday/mark?beginDate={b}&endDate={e}&businessCode=DAAS", Map.class, "20310430", "20310503");
        assertThat((List<Map<String, Object>>) marks.get("result")).extracting(m -> m.get("date") + "=" + m.get("holiday"))
                .containsExactlyInAnyOrder("20310430=false", "20310501=true", "20310502=true", "20310503=false");

        // 2031-05-04, a Sunday, as a holiday (status 1) stays a holiday; the Saturday work day is itself the work day of 0 days
        jdbcTemplate.update("DELETE FROM non_working_day WHERE day = '20310504'");
        jdbcTemplate.update("INSERT INTO non_working_day (day, status) VALUES ('20310504', 1)");
        Map<?, ?> sunday = rest.getForObject("/date/holiday/mark?beginDate={b}&endDate={e}&businessCode=DAAS", Map.class, "20310504", "20310504");
        assertThat((List<Map<String, Object>>) sunday.get("result")).extracting(m -> m.get("holiday")).containsExactly(true);
        assertThat(rest.getForObject("/date/work/day?currentDate={d}&days={n}", Map.class, "2031-05-03", 0).get("result")).isEqualTo("2031-05-03");

        // the range given the wrong way round
        ResponseEntity<Map> reversed = rest.getForEntity("/date/holiday/mark?beginDate={b}&endDate={e}&businessCode=DAAS", Map.class, "20310503", "20310430");
        assertThat(reversed.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(reversed.getBody().get("message")).isEqualTo("日期范围校验失败");
    }
}
