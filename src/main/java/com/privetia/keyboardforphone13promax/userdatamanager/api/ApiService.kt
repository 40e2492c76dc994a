package com.privetia.keyboardforphone13promax.userdatamanager.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API interface for user data operations
 */
interface ApiService {
    
    /**
     * Create a new user
     * 
     * @param request CreateUserRequest with the user's initial values
     * @return CreateUserResponse
     */
    @POST("users")
    suspend fun createUser(
        @Body request: CreateUserRequest
    ): Response<CreateUserResponse>
    
    /**
     * Sync local user data with backend
     * 
     * @param request SyncUserDataRequest with the user data
     * @return SyncUserDataResponse with sync status
     */
    @POST("users/sync")
    suspend fun syncUserData(
        @Body request: SyncUserDataRequest
    ): Response<SyncUserDataResponse>
    
    /**
     * Get user by device ID
     * 
     * @param deviceId The user's device ID
     * @return GetUserResponse
     */
    @GET("users/{deviceID}")
    suspend fun getUser(
        @Path("deviceID") deviceId: String
    ): Response<GetUserResponse>
    
    /**
     * Log a transaction (points spend/earn)
     * 
     * @param request TransactionLogRequest
     * @return TransactionLogResponse
     */
    @POST("users/transactions")
    suspend fun logTransaction(
        @Body request: TransactionLogRequest
    ): Response<TransactionLogResponse>
    
    /**
     * Log daily check-in
     * 
     * @param request CheckInRequest with deviceID and rewardPoints (default: 10)
     * @return CheckInResponse with pointsEarned and user
     */
    @POST("users/check-in")
    suspend fun checkIn(
        @Body request: CheckInRequest
    ): Response<CheckInResponse>
    
    /**
     * Get check-in status for a device
     * 
     * @param deviceId Device ID
     * @return CheckInStatusResponse with canCheckIn, nextCheckInAvailable, timeRemaining
     */
    @GET("users/{deviceID}/check-in-status")
    suspend fun getCheckInStatus(
        @Path("deviceID") deviceId: String
    ): Response<CheckInStatusResponse>
    
    /**
     * Claim welcome gift
     * 
     * @param request ClaimWelcomeRequest with deviceID and amount (default: 50)
     * @return ClaimWelcomeResponse with success status and user
     */
    @POST("users/claim-welcome")
    suspend fun claimWelcome(
        @Body request: ClaimWelcomeRequest
    ): Response<ClaimWelcomeResponse>
    
    /**
     * Unlock a theme
     * 
     * @param request UnlockThemeRequest
     * @return UnlockThemeResponse
     */
    @POST("users/unlock-theme")
    suspend fun unlockTheme(
        @Body request: UnlockThemeRequest
    ): Response<UnlockThemeResponse>
    
    /**
     * Unlock a sticker
     * 
     * @param request UnlockStickerRequest
     * @return UnlockStickerResponse
     */
    @POST("users/unlock-sticker")
    suspend fun unlockSticker(
        @Body request: UnlockStickerRequest
    ): Response<UnlockStickerResponse>
    
    /**
     * Update user points
     * 
     * @param request UpdatePointsRequest
     * @return UpdatePointsResponse
     */
    @POST("users/update-points")
    suspend fun updatePoints(
        @Body request: UpdatePointsRequest
    ): Response<UpdatePointsResponse>
    
    /**
     * Get the themes of a user
     * 
     * @param deviceId Device ID
     * @return ThemesResponse
     */
    @GET("users/{deviceID}/themes")
    suspend fun getThemes(
        @Path("deviceID") deviceId: String
    ): Response<ThemesResponse>
    
    /**
     * Get transaction history for a user
     * 
     * @param deviceId Device ID
     * @param limit Maximum number of transactions to return (default: 50)
     * @param offset Pagination offset (default: 0)
     * @param type Optional filter by transaction type
     * @return TransactionsResponse
     */
    @GET("users/{deviceID}/transactions")
    suspend fun getTransactions(
        @Path("deviceID") deviceId: String,
        @Query("limit") limit: Int = 50,
        @Query("offset") offset: Int = 0,
        @Query("type") type: String? = null
    ): Response<TransactionsResponse>
    
    /**
     * Get user statistics
     * 
     * @param deviceId Device ID
     * @return UserStatsResponse
     */
    @GET("users/{deviceID}/stats")
    suspend fun getUserStats(
        @Path("deviceID") deviceId: String
    ): Response<UserStatsResponse>
}
