/*
 * Wraps a KMS client for a Spring application: the client is built once from the injected region
 * and access-key properties, and every method then delegates to it. encrypt and decrypt work on
 * Base64 strings with the configured keyId and raise IllegalStateException on failure. decrypt
 * retries throttled calls, waiting for times taken from getWaitTimeExponential. The key-listing,
 * data-key and secret methods instead log a ClientException and return null, so callers must
 * null-check their results.
 */
package com.calnelor.finance.dvas.kms;

import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.kms.model.v20160120.CreateSecretResponse;
import com.aliyuncs.kms.model.v20160120.DecryptResponse;
import com.aliyuncs.kms.model.v20160120.EncryptResponse;
import com.aliyuncs.kms.model.v20160120.GenerateDataKeyResponse;
import com.aliyuncs.kms.model.v20160120.GetSecretValueResponse;
import com.aliyuncs.kms.model.v20160120.ListKeysResponse;
import com.aliyuncs.kms.model.v20160120.ListSecretsResponse;
import com.aliyuncs.kms.model.v20160120.PutSecretValueResponse;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class  KmsUtils {
	
	private static final Logger log = LoggerFactory.getLogger(KmsUtils.class);

	@Value("${aliyun.kms.accessKeyId:}")
	private String accessKeyId;
	@Value("${aliyun.kms.accessKeySecret:}")
	private String accessKeySecret;
	@Value("${aliyun.kms.regionId:}")
	private String regionId;
	@Value("${aliyun.kms.keyId:}")
	private String keyId;
	
	private KmsClient kmsClient;

	/**
	 * Total number of decrypt attempts, not extra retries: with 2 the loop runs for i = 0 and i =
	 * 1 only.
	 */
	private int maxRetries = 2;
	@PostConstruct
	public KmsClient getKmsClient() {
		kmsClient = KmsClient.getClientForPublicEndpoint(regionId, accessKeyId, accessKeySecret);
		return kmsClient;
	}
	

	/**
	 * 使用kms服务器加密
	 * @param plainText 需要加密的数据，原始数据明文Base64编码后的字符串。
	 * @return CipherBlob 加密后的密文，Base64编码后的字符串。
	 */
	public String encrypt(String plainText) {
		log.info("[加密]keyId: {}", keyId);
		// When KMS rejects the call, the error is logged and rethrown as an IllegalStateException.
		String cipherBlob = "";
		try {
			// Uses the configured keyId, so every caller encrypts under the same master key.
			EncryptResponse encResponse = kmsClient.encrypt(keyId, plainText);
			cipherBlob = encResponse.getCiphertextBlob(); // 获取到的是加密后Base64编码的密文。
			log.info("CiphertextBlob: " + cipherBlob);
		} catch (ClientException eResponse) {
			log.warn("[加密异常] eResponse:{}", eResponse);
			throw new IllegalStateException("KMS encrypt failed", eResponse);
		}
		return cipherBlob;
	}
	
	/**
	 * 使用kms服务器解密
	 * @param cipherBlob 需要解密的数据，Base64编码后的密文。
	 * @return PlainText 解密后的数据明文，Base64编码后的字符串。
	 */
	public String decrypt(String cipherBlob) {
		String plainText = "";
		for (int i = 0; i < maxRetries; i++) {
			try {
				DecryptResponse decResponse = kmsClient.decrypt(cipherBlob);
				plainText = decResponse.getPlaintext(); // 获取的是解密后Base64编码的原始数据明文。
				log.info("[解密完成] KeyId:{}", decResponse.getKeyId());
				return plainText;
			} catch (ClientException eResponse) {
				// Only throttling errors cause a wait; other client errors are logged and the next
				// attempt starts at once. The waits are 400 ms after the first attempt and 800 ms
				// after the second, and the second wait still runs before the loop ends.
				if (eResponse.getErrCode().contains("Rejected.Throttling")) {
					// 抛异常的时候说明KMS的访问频率超过了限定的频率，阻塞一段时间继续请求KMS
					try {
						Thread.sleep(getWaitTimeExponential(i + 1));
					} catch (InterruptedException ignore) {
						log.warn("[中断异常]");
						// Restores the interrupt flag that Thread.sleep cleared, then stops
						// retrying so the method fails at once.
						Thread.currentThread().interrupt();
						break;
					}
				}
				log.warn("[解密异常] eResponse:{}", eResponse);
			}
		}
		// Every attempt threw, or a wait was interrupted. As in encrypt, the failure is raised
		// rather than returned as an empty plain text.
		throw new IllegalStateException("KMS decrypt failed");
	}
	
	
	/**
	 * Returns 2^retryCount × 200 ms, e.g. 1 → 400, 2 → 800, 3 → 1600; the double from Math.pow is
	 * cast to long before the multiply.
	 */
	public long getWaitTimeExponential(int retryCount) {
		int initialDelay = 200;
		long waitTime = ((long) Math.pow(2, retryCount) * initialDelay);
		return waitTime;
	}
	
	/**
	 * 获取当前密钥列表
	 * @param pageNumber
	 * @param pageSize
	 * @return ListKeysResponse 密钥ID以及密钥ARN
	 */
	public ListKeysResponse listKey(int pageNumber, int pageSize) {

		// Stays null when the call throws, so a null return means the listing failed rather than
		// that no keys exist.
		ListKeysResponse listKeysResponse = null;
		try {
			listKeysResponse = kmsClient.listKey(pageNumber, pageSize);
		} catch (ClientException e) {
			log.warn("[获取密钥列表异常]e:{}", e);
		}
		return listKeysResponse;
	}
	/**
	 * 生成一个指定长度的数据密钥，并返回该数据密钥的明文及加密后的密文。
	 * @param keyDesc 数据密钥的描述，被加密保存在密钥审计日志中。
	 * @param numOfBytes 需要生成的数据密钥的长度。
	 * @return GenerateDataKeyResponse 密钥ID、密钥密文、密钥明文
	 */
	public GenerateDataKeyResponse generateDataKey(String keyDesc, int numOfBytes) {

		GenerateDataKeyResponse genDKResponse = null;
		try {
			// Generates under the configured keyId; on failure the response stays null and both
			// log lines are skipped because the exception is thrown before them.
			genDKResponse = kmsClient.generateDataKey(keyId, keyDesc, numOfBytes);
			log.info("[密钥秘文]CiphertextBlob: {}", genDKResponse.getCiphertextBlob());
			log.info("[密钥id] KeyId: {}", genDKResponse.getKeyId());
		} catch (ClientException eResponse) {
			log.warn("[生成密钥异常] eResponse:{}", eResponse);
		}
		return genDKResponse;
	}
	
	/**
	 * 获取凭据列表
	 * @param fetchTag
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ListSecretsResponse getListSecret(String fetchTag,Integer pageNumber,Integer pageSize) {
		ListSecretsResponse listSecretsResponse = null;
			try {
				listSecretsResponse = kmsClient.listSecret(fetchTag, pageNumber, pageSize);
			} catch (ClientException e) {
				log.warn("[获取凭据列表异常] e:{}", e);
			}
		return listSecretsResponse;
	}
	/**
	 * 获取凭据值
	 * @param secretName
	 * @return
	 */
	public GetSecretValueResponse getSecretValue(String secretName) {
		// Null is returned both when the lookup throws and, by the same path, for any client error
		// such as a missing secret name.
		GetSecretValueResponse secretValue =null;
		try {
			secretValue = kmsClient.getSecretValue(secretName);
		} catch (ClientException e) {
			log.warn("[获取凭据值异常]e:{}", e);
		}
		return secretValue;
		
		
	}
	/**
	 * 新建凭据
	 * @param secretName
	 * @param versionId
	 * @param secretData
	 * @param encryptionKeyId
	 * @param secretDataType
	 * @param description
	 * @param tags
	 * @return
	 */
	public CreateSecretResponse createSecret(String secretName, String versionId, String secretData, String encryptionKeyId,
			String secretDataType, String description, String tags) {

		CreateSecretResponse secret = null;
		try {
			 secret = kmsClient.createSecret(secretName, versionId, secretData, encryptionKeyId, secretDataType,
					description, tags);
		} catch (ClientException e) {
			log.warn("[创建凭据异常]e:{}", e);
		}
		return secret;
	}
	
	/**
	 * 修改当前凭据
	 * @param versionId
	 * @param secretName
	 * @param secretData
	 * @return
	 */
	public PutSecretValueResponse updateSecretValue(String versionId, String secretName,String secretData) {

		PutSecretValueResponse putSecretValueResponse =null;
		try {
			putSecretValueResponse = kmsClient.updateSecretValue(versionId, secretName, secretData);
		} catch (ClientException e) {
			log.warn("[更新凭据版本值异常] e:{}", e);
		}
		return putSecretValueResponse;
	}
	
}
