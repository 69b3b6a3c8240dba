/*
 * Wraps a KmsClient built from injected Aliyun KMS settings and offers encryption, decryption,
 * data-key generation and secret-management calls. Spring injects the four properties, then the
 * @PostConstruct method builds the client, so every other method relies on that having run and on
 * kmsClient being set. Encryption uses the configured keyId and turns a ClientException into
 * IllegalStateException. Decryption retries on throttling and falls back to an empty string. The
 * key-list, data-key and secret methods log a ClientException and return null instead of throwing.
 */
package com.calnelor.finance.dvas.common.service.kms;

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
public class KmsUtils {
   
	private static final Logger log = LoggerFactory.getLogger(KmsUtils.class);

    /**
     * Each property defaults to an empty string when absent, so a missing setting reaches the
     * client factory as "" rather than stopping startup.
     */
    @Value("${aliyun.kms.accessKeyId:}")
    private String accessKeyId;


    @Value("${aliyun.kms.accessKeySecret:}")
    private String accessKeySecret;

    @Value("${aliyun.kms.regionId:}")
    private String regionId;

    @Value("${aliyun.kms.keyId:}")
    private String keyId;  
  
    /**
     * Assigned only in getKmsClient and shared by every call on this bean.
     */
    private KmsClient kmsClient;  
    
    /**
     * Counts total decrypt attempts, not extra retries: with 2 the KMS call is made at most twice.
     */
    private int maxRetries = 2;

    /**
     * Runs once after injection to build the client; calling it again replaces the shared client
     * with a new one built from the same settings.
     */
    @PostConstruct  
    public KmsClient getKmsClient(){  
        kmsClient = KmsClient.getClientForPublicEndpoint(regionId, accessKeyId, accessKeySecret);  
        return kmsClient;
    }    
    
    /**
     * 对字符串加密：调用kms云厂商接口
     * @param plainText 需要加密的字符串
     * @return 已加密的字符串 (异常时抛出IllegalStateException)
     */
    public String encrypt(String plainText){

	    log.info("[加密]keyId: {}",keyId);  
		// Callers get either the ciphertext from the response or an IllegalStateException wrapping
		// the cause, never this default from a failed call.
		String cipherBlob = "";      
        try {
        	// Always encrypts under the configured keyId; callers cannot pick another master key
        	// here.
        	EncryptResponse encResponse = kmsClient.encrypt(keyId, plainText);                         
        	cipherBlob = encResponse.getCiphertextBlob();                       
        	log.info("CiphertextBlob: " + cipherBlob);   	    
        } catch (ClientException eResponse) {   
        	log.warn("[加密异常] eResponse:{}", eResponse);        	
        	throw new IllegalStateException("KMS encrypt failed", eResponse);
        }    

        return cipherBlob;
    }

    /**
     * 对字符串解密：调用kms云厂商接口
     * 当速率限制时，等待后重试（最多请求maxRetries次），等待时间递增
     * @param cipherBlob 需要解密的字符串
     * @return 解密的字符串 (异常为空串)
     */
    public String decrypt(String cipherBlob){

        // Stays empty unless a decrypt succeeds, and that empty value is what comes back after the
        // last failed attempt or on interrupt.
        String plainText = "";
		for (int i = 0; i < maxRetries; i++) {
	        try {				
	        	DecryptResponse decResponse = kmsClient.decrypt(cipherBlob);          
	        	plainText = decResponse.getPlaintext();         
	            log.info("[解密完成] KeyId:{}", decResponse.getKeyId());
				return plainText;
	        } catch (ClientException eResponse) {  
				// Only throttling errors wait before the next attempt; any other ClientException
				// is logged and the loop moves on at once while attempts remain.
				if (eResponse.getErrCode().contains("Rejected.Throttling")) {
					try {
						// i is zero-based, so the first throttled attempt waits 2^1 × 200 = 400 ms
						// and the second 2^2 × 200 = 800 ms.
						Thread.sleep(getWaitTimeExponential(i + 1));
					} catch (InterruptedException ignore) {
						log.warn("[中断异常]");
						// Restores the interrupt flag that sleep cleared so callers can still see
						// it, then gives up with the current result.
						Thread.currentThread().interrupt();
						return plainText;
					}
				}
	        	log.warn("[解密异常] eResponse:{}", eResponse);  
	        }    
		}	
        return plainText;		
    }
	
	/**
	 * Delay in milliseconds is 200 × 2^retryCount: retryCount 1 gives 400 and 3 gives 1600.
	 */
	public long getWaitTimeExponential(int retryCount) {
		int initialDelay = 200; // 200ms
		long waitTime = ((long) Math.pow(2, retryCount)) * initialDelay;
		return waitTime;
	}
	
	/**
	 * 获取密钥列表
	 * @param pageNumber 页码
	 * @param pageSize 每页记录数
	 * @return 密钥列表
	 */
	 public ListKeysResponse listKey(int pageNumber, int pageSize){   
		 // A null return is the only sign to the caller that the listing failed.
		 ListKeysResponse listKeysResponse = null;
		 try {			
			 listKeysResponse = kmsClient.listKey(pageNumber, pageSize);
		 } catch(ClientException e) {				
			 log.warn("[获取密钥列表异常]e:{}", e);  
		 }		
		 return listKeysResponse;		
	 }
	 

	/**
	 * 随机生成数据密钥，调用aliyun接口
	 * @param keyDesc 传给KMS的附加描述
	 * @param numOfBytes 生成数据密钥的长度，单位字节
	 * @return 密钥
	 */
	public GenerateDataKeyResponse generateDataKey(String keyDesc, int numOfBytes){
		GenerateDataKeyResponse genDKResponse = null;
		try {
			 // The data key is generated under the configured keyId; only its ciphertext blob and
			 // key id are logged.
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
	 * @return 凭据列表
	 */
	 public ListSecretsResponse getListSecret(String fetchTag, Integer pageNumber, Integer pageSize){    	
		 ListSecretsResponse listSecretsResponse = null;
		 try {			
			 // Arguments go straight to the client; a null response means the call failed and was
			 // logged.
			 listSecretsResponse = kmsClient.listSecret(fetchTag, pageNumber, pageSize);
		 } catch(ClientException e) {				
			 log.warn("[获取凭据列表异常] e:{}", e);   
		 }		
		 return listSecretsResponse;		
	 }
	 	
	 
	 /**
	  * 获取凭据明文值
	  * @param secretName
	  * @return 凭据明文值
	  */
	 public GetSecretValueResponse getSecretValue(String secretName){   
		 GetSecretValueResponse secretValue = null;
		 try {			
			 // Returns null both for a failed call and, on the caller's side, gives no way to tell
			 // which error occurred beyond the log.
			 secretValue = kmsClient.getSecretValue(secretName);
		 } catch(ClientException e) {				
			 log.warn("[获取凭据值异常]e:{}", e);  
		 }		
		 return secretValue;		
	 }
	 
	 
	 /**
	  * 创建凭据
	  * @param secretName 凭据名称
	  * @param versionId 版本号
	  * @param secretData 待加密内容
	  * @param encryptionKeyId 主密钥
	  * @param secretDataType 数据类型
	  * @param description 描述
	  * @param tags 标签列表
	  * @return 创建凭据的结果 (异常为null)
	  */
	 public CreateSecretResponse createSecret(String secretName, String versionId, String secretData, 
			 String encryptionKeyId, String secretDataType, String description, String tags){
		 
		 CreateSecretResponse secret = null;
		 try {			
			 // Unlike generateDataKey, the master key here comes from the caller's
			 // encryptionKeyId, not the configured keyId.
			 secret = kmsClient.createSecret(secretName, versionId, secretData, encryptionKeyId, secretDataType, description, tags);
		 } catch(ClientException e) {			
			 log.warn("[创建凭据异常]e:{}", e); 
		 }
		 return secret;		
	 }
		
	 
	 /**
	  * 更新某个版本号放入凭据明文
	  * @param versionId 版本号
	  * @param secretName 凭据名称
	  * @param secretData 凭据明文值
	  * @return  凭据的版本号
	  */
	 public PutSecretValueResponse updateSecretValue(String versionId,String secretName, String secretData){    	
		 PutSecretValueResponse putSecretValueResponse = null;
		 try {
			 // Parameter order is versionId then secretName, the reverse of createSecret, and is
			 // passed to the client in that order.
			 putSecretValueResponse = kmsClient.updateSecretValue(versionId, secretName, secretData);		           
		 } catch(ClientException e) {				
			 log.warn("[更新凭据版本值异常] e:{}", e);  
		 }		
		 return putSecretValueResponse;		
	 }
	 
	
}
