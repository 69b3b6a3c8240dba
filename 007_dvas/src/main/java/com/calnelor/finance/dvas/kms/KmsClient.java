/*
 * Wraps one Alibaba Cloud KMS SDK client. Each method builds a single request, copies its
 * arguments onto it and sends it synchronously, returning the SDK response or throwing
 * ClientException. Instances come only from the static factory, which builds a default profile
 * from the region and access-key credentials. The calls cover encryption and decryption under
 * master keys, data-key generation, key listing, and creating, reading, listing and updating
 * secrets. All of them share the one client held by the instance.
 */
package com.calnelor.finance.dvas.kms;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.kms.model.v20160120.CreateSecretRequest;
import com.aliyuncs.kms.model.v20160120.CreateSecretResponse;
import com.aliyuncs.kms.model.v20160120.DecryptRequest;
import com.aliyuncs.kms.model.v20160120.DecryptResponse;
import com.aliyuncs.kms.model.v20160120.EncryptRequest;
import com.aliyuncs.kms.model.v20160120.EncryptResponse;
import com.aliyuncs.kms.model.v20160120.GenerateDataKeyRequest;
import com.aliyuncs.kms.model.v20160120.GenerateDataKeyResponse;
import com.aliyuncs.kms.model.v20160120.GetSecretValueRequest;
import com.aliyuncs.kms.model.v20160120.GetSecretValueResponse;
import com.aliyuncs.kms.model.v20160120.ListKeysRequest;
import com.aliyuncs.kms.model.v20160120.ListKeysResponse;
import com.aliyuncs.kms.model.v20160120.ListSecretsRequest;
import com.aliyuncs.kms.model.v20160120.ListSecretsResponse;
import com.aliyuncs.kms.model.v20160120.PutSecretValueRequest;
import com.aliyuncs.kms.model.v20160120.PutSecretValueResponse;
import com.aliyuncs.profile.DefaultProfile;

/**
 * 阿里云 KMS 客户端: 每个方法发一个 KMS 请求 (公网 endpoint, 由地域决定)
 */
public class KmsClient {

    /**
     * A single SDK client, set once in the constructor and reused by every request method.
     */
    private final IAcsClient client;

    /**
     * The constructor is private, so getClientForPublicEndpoint is the only way to obtain an
     * instance.
     */
    private KmsClient(IAcsClient client) {
        this.client = client;
    }

    /**
     * Each call builds a new profile and a new DefaultAcsClient. Callers should keep the returned
     * instance and reuse it rather than calling this for every request.
     */
    public static KmsClient getClientForPublicEndpoint(String regionId, String accessKeyId, String accessKeySecret) {
        DefaultProfile profile = DefaultProfile.getProfile(regionId, accessKeyId, accessKeySecret);
        return new KmsClient(new DefaultAcsClient(profile));
    }

    /**
     * Sends the plaintext to be encrypted under the given key. The response's ciphertext blob is
     * what decrypt later accepts.
     */
    public EncryptResponse encrypt(String keyId, String plainText) throws ClientException {
        EncryptRequest request = new EncryptRequest();
        request.setKeyId(keyId);
        request.setPlaintext(plainText);
        return client.getAcsResponse(request);
    }

    /**
     * Only the ciphertext blob is sent, with no key id. KMS identifies the key from the blob
     * itself.
     */
    public DecryptResponse decrypt(String cipherBlob) throws ClientException {
        DecryptRequest request = new DecryptRequest();
        request.setCiphertextBlob(cipherBlob);
        return client.getAcsResponse(request);
    }

    /**
     * Lists master keys page by page. The page number and page size are forwarded unchanged.
     */
    public ListKeysResponse listKey(int pageNumber, int pageSize) throws ClientException {
        ListKeysRequest request = new ListKeysRequest();
        request.setPageNumber(pageNumber);
        request.setPageSize(pageSize);
        return client.getAcsResponse(request);
    }

    /**
     * Requests a new data key under the given master key. keySpec and numberOfBytes are both set
     * as given, and the response carries the data key in plaintext and encrypted form.
     */
    public GenerateDataKeyResponse generateDataKey(String keyId, String keySpec, int numberOfBytes) throws ClientException {
        GenerateDataKeyRequest request = new GenerateDataKeyRequest();
        request.setKeyId(keyId);
        request.setKeySpec(keySpec);
        request.setNumberOfBytes(numberOfBytes);
        return client.getAcsResponse(request);
    }

    /**
     * fetchTags is forwarded as a string flag. The page arguments are boxed Integers passed
     * straight through.
     */
    public ListSecretsResponse listSecret(String fetchTags, Integer pageNumber, Integer pageSize) throws ClientException {
        ListSecretsRequest request = new ListSecretsRequest();
        request.setFetchTags(fetchTags);
        request.setPageNumber(pageNumber);
        request.setPageSize(pageSize);
        return client.getAcsResponse(request);
    }

    /**
     * Reads a secret by name only. No version id or version stage is set on the request.
     */
    public GetSecretValueResponse getSecretValue(String secretName) throws ClientException {
        GetSecretValueRequest request = new GetSecretValueRequest();
        request.setSecretName(secretName);
        return client.getAcsResponse(request);
    }

    /**
     * Creates a secret with its first version. Every argument is copied onto the request
     * unchanged, including encryptionKeyId, tags and description.
     */
    public CreateSecretResponse createSecret(String secretName, String versionId, String secretData, String encryptionKeyId,
                                             String secretDataType, String description, String tags) throws ClientException {
        CreateSecretRequest request = new CreateSecretRequest();
        request.setSecretName(secretName);
        request.setVersionId(versionId);
        request.setSecretData(secretData);
        request.setEncryptionKeyId(encryptionKeyId);
        request.setSecretDataType(secretDataType);
        request.setDescription(description);
        request.setTags(tags);
        return client.getAcsResponse(request);
    }

    /**
     * Stores new secret data as the version named by versionId. The argument order here is
     * versionId first, then secretName, so callers must not swap them.
     */
    public PutSecretValueResponse updateSecretValue(String versionId, String secretName, String secretData) throws ClientException {
        PutSecretValueRequest request = new PutSecretValueRequest();
        request.setVersionId(versionId);
        request.setSecretName(secretName);
        request.setSecretData(secretData);
        return client.getAcsResponse(request);
    }
}
