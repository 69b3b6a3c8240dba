/*
 * Declares the Feign calls to the tax-ware service used for input invoice authentication. They
 * cover the deduction period for one tax number or a posted list, the e-invoice service status,
 * device online status through a GET with query values or a POST with a DeviceOnlineRequest body,
 * and a device extract subscription. Customs payment-form deduction and return-confirm run as
 * tasks: a POST to a tasks path submits the work, and a GET on that same path plus a task id
 * fetches its outcome. Each call sends and accepts JSON.
 */
package com.calnelor.phoenix.auth.client.middle;

import com.calnelor.phoenix.auth.client.middle.model.DeviceOnlineRequest;
import com.calnelor.phoenix.auth.client.middle.model.PaymentAuthRequest;
import com.calnelor.phoenix.auth.client.middle.model.PaymentAuthResponse;
import com.calnelor.phoenix.auth.client.middle.model.PaymentAuthResultResponse;
import com.calnelor.phoenix.auth.common.feign.ApiClient;
import com.calnelor.phoenix.auth.data.po.BackConfirmAuthRequest;
import com.calnelor.phoenix.auth.data.po.BackConfirmAuthResponse;
import com.calnelor.phoenix.auth.data.po.DeviceStatusResponse;
import com.calnelor.phoenix.auth.data.po.ElServiceResponse;
import com.calnelor.phoenix.auth.data.po.ExtractSubscribeRequest;
import com.calnelor.phoenix.auth.data.po.SubscribeResponse;
import com.calnelor.phoenix.auth.data.po.TaxPeriodResponse;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;

public interface TaxWareApi extends ApiClient.Api {

	/**
	 * 通过税号获取抵账周期
	 */
	@RequestLine("GET /api/authentication/{tenant-id}/taxware/v1/input/authentication/period/{tax-no}")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	TaxPeriodResponse getTaxNo(@Param("tenant-id") String tenantId, @Param("tax-no") String taxNo);

	/**
	 * 通过税号列表批量获取抵账周期
	 */
	@RequestLine("POST /api/authentication/{tenant-id}/taxware/v1/input/authentication/periods")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	List<TaxPeriodResponse> getTaxNoList(@Param("tenant-id") String tenantId,@RequestBody List<String> taxNos);

	/**
	 * 获取电子发票服务开通状态
	 */
	@RequestLine("GET /api/device/{tenant-id}/taxware/v1/terminals/el-services?taxCodes={taxCodes}")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	ElServiceResponse getElServiceOpenResult(@Param("tenant-id") String tenantId, @Param("taxCodes") String taxNo);

	/**
	 * 获取设备在线状态
	 */
	@RequestLine("GET /api/device/{tenant-id}/taxware/v1/terminals/device-status?accounts={accounts}&accountType={accountType}")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	DeviceStatusResponse getDeviceOnlineResult(@Param("tenant-id") String tenantId, @Param("accounts") String taxNo,
			@Param("accountType") String accountType);

	/**
	 * 获取设备在线状态
	 */
	@RequestLine("POST /api/device/{tenantId}/taxware/v1/terminals/device-status")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	DeviceStatusResponse getDeviceOnline(@Param("tenantId") String tenantId,
			@RequestBody DeviceOnlineRequest deviceOnlineRequest);

	/**
	 * 设备提取订阅
	 */
	@RequestLine("POST /api/output-invoice/{tenantId}/taxware/v1/hardware/device/extract-subscribe")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	SubscribeResponse subscribe(ExtractSubscribeRequest subscribeRequest, @Param("tenantId") String tenantId);

	/**
	 * 海关缴款书抵扣认证
	 *
	 * @param tenantId 租户ID
	 * @return 任务ID
	 */
	@RequestLine("POST /api/authentication/{tenant-id}/taxware/v1/input/authentication/jks/tasks")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	PaymentAuthResponse taxPaymentAuth(@Param("tenant-id") String tenantId,
			@RequestBody PaymentAuthRequest request);


	/**
	 * 海关缴款书认证任务结果
	 *
	 * @param tenantId 租户ID
	 * @param taskId   任务ID
	 * @return 认证任务结果
	 */
	@RequestLine("GET /api/authentication/{tenantId}/taxware/v1/input/authentication/jks/tasks/{taskId}")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	PaymentAuthResultResponse taxPaymentAuthResult(@Param("tenantId") String tenantId, @Param("taskId") String taskId);

	/**
	 * 返回确认
	 *
	 * @param request  请求发票列表信息
	 * @param tenantId 租户ID
	 * @return 返回确认结果
	 */
	@RequestLine("POST /api/authentication/{tenant-id}/taxware/v1/input/authentication/statistics/operate/tasks")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	BackConfirmAuthResponse backAuthConfirm(@RequestBody BackConfirmAuthRequest request, @Param("tenant-id") String tenantId);

	/**
	 * 返回确认结果
	 *
	 * @param tenantId 租户ID
	 * @param taskId   任务ID
	 * @return 返回确认结果
	 */
	@RequestLine("GET /api/authentication/{tenant-id}/taxware/v1/input/authentication/statistics/operate/tasks/{task-id}")
	@Headers({"Content-type: application/json", "Accept: application/json"})
	BackConfirmAuthResponse getBackConfirmResult(@Param("tenant-id") String tenantId, @Param("task-id") String taskId);
}
