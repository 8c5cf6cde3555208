/*
 * Keeps engagement boxes in one shared mutable list and publishes a copy sorted by weight to a
 * single subscriber. upsertBox and removeElementsOfType only edit the list, and nothing reaches
 * the subscriber until notifyBoxChange sorts the list and sets the StateFlow value. subscribe
 * launches the collector that passes each list to the callback on the Main dispatcher.
 * notifyBoxChange does nothing while no collector job is active.
 */
package com.elronia.aos.manager

import com.elronia.aos.model.EngagementBoxModel
import com.elronia.aos.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ボックス優先順位マネージャ
 */
object EngagementBoxManager {
    val instance get() = this

    var callback: ((List<EngagementBoxModel>) -> Unit)? = null
    var subscriptionJob: Job? = null

    val boxes = mutableListOf<EngagementBoxModel>()
    private val boxesFlow : MutableStateFlow<List<EngagementBoxModel>> = MutableStateFlow(emptyList())

    val priorityLevel5 = 5
    val priorityLevel4 = 4
    val priorityLevel3 = 3
    val priorityLevel2 = 2
    val priorityLevel1 = 1

    public fun removeElementsOfType(type : Class<out EngagementBoxModel>){
        boxes.removeAll{
            type.isInstance(it)
        }
    }

    public fun upsertBox(model : EngagementBoxModel){
        val position = boxes.indexOfFirst {
            // A box matches only if it has the same concrete class and, for the three types that
            // carry an id, the same entity id; other types never match, so they are always
            // inserted again.
            if( it::class != model::class) return@indexOfFirst false
            when(model){
                is EngagementBoxModel.FnBReservation -> return@indexOfFirst (it as? EngagementBoxModel.FnBReservation)?.entity?.id ==  model.entity.id
                is EngagementBoxModel.FnBQueuing -> return@indexOfFirst (it as? EngagementBoxModel.FnBQueuing)?.entity?.id ==  model.entity.id
                is EngagementBoxModel.ParkBicycle  -> return@indexOfFirst (it as? EngagementBoxModel.ParkBicycle)?.entity?.id ==  model.entity.id
                else -> return@indexOfFirst false
            }
        }
        if(position > -1){
            boxes[position] = model
        }
        else{
            // New boxes go first, and sortedByDescending keeps the order of ties, so the newest
            // box sorts ahead among boxes of equal weight.
            boxes.add(0, model)
        }
    }


    fun subscribe(scope :CoroutineScope,  callback : (List<EngagementBoxModel>) ->Unit){
        this.callback = callback
        // Cancels the previous collector so that only the latest callback receives lists.
        this.subscriptionJob?.cancel()
        this.subscriptionJob = scope.launch {
            boxesFlow.collect{ collectedList ->
                withContext(Dispatchers.Main){
                    Logger.log("invoke: ${collectedList}")
                    callback(collectedList)
                }
            }
        }
        notifyBoxChange()
    }

    fun notifyBoxChange(){
        if(this.subscriptionJob?.isActive != true) return
        // Weights 3, 5 and 3 for A, B and C publish B, A, C; an Unknown box counts as weight 0.
        val listToSubmit = boxes.sortedByDescending {
            when(it){
                is EngagementBoxModel.Unknown -> 0
                is EngagementBoxModel.FnBQueuing -> it.entity.weight
                is EngagementBoxModel.FnBReservation -> it.entity.weight
                is EngagementBoxModel.ParkBicycle -> it.entity.weight
                is EngagementBoxModel.ChargeTransaction -> it.entity.weight
                is EngagementBoxModel.ParkCar -> it.entity.weight
            }
        }.toList()

        // StateFlow skips a list equal to the current one, so an unchanged result does not call
        // back.
        boxesFlow.value = listToSubmit
    }
}
