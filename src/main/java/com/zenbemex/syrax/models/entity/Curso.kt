/*
 * Maps one course row for JPA. Scalar columns hold the course's code, date range, enrollment
 * deadline, schedule, class count and length, weekdays and seat limit. Six integer foreign-key
 * columns each sit beside a read-only association to the row they point at. A save writes the
 * integer fields, while the provider fills the association fields only when it loads the entity.
 * Code that changes an id therefore sees the new related object only after reloading.
 */
package com.zenbemex.syrax.models.entity

import com.zenbemex.syrax.models.DTO

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id
import javax.persistence.JoinColumn
import javax.persistence.OneToOne

@Entity(name = "Cursos")
class Curso(
        @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
        @Column(name = "CursoId") val cursoId: Int,
        @Column(name = "Codigo") var codigo: String,
        @Column(name = "FechaInicio") var fechaInicio: Long,
        @Column(name = "FechaFin") var fechaFin: Long,
        @Column(name = "FechaLimite") var fechaLimite: Long,
        @Column(name = "HoraInicio") var horaInicio: String,
        @Column(name = "HoraFin") var horaFin: String,
        @Column(name = "NumeroClases") var numeroClases: Int,
        @Column(name = "DuracionClases") var duracionClases: Double,
        @Column(name = "DiasSemana") var diasSemana: String,
        @Column(name = "MaximoAsientos") var maximoAsientos: Int,
        @Column(name = "ProgramaId") var programaId: Int,
        @OneToOne @JoinColumn(name = "ProgramaId", insertable = false, updatable = false)
        val programa: Programa?,
        @Column(name = "ProductoId") var productoId: Int,
        @OneToOne @JoinColumn(name = "ProductoId", insertable = false, updatable = false)
        val producto: Producto?,
        @Column(name = "OpcionId") var opcionId: Int,
        @OneToOne @JoinColumn(name = "OpcionId", insertable = false, updatable = false)
        val opcion: OpcionProducto?,
        @Column(name = "InstitucionId") var institucionId: Int,
        @OneToOne @JoinColumn(name = "InstitucionId", insertable = false, updatable = false)
        val institucion: Institucion?,
        @Column(name = "GeneracionId") var generacionId: Int,
        @OneToOne @JoinColumn(name = "GeneracionId", insertable = false, updatable = false)
        val generacion: Generacion?,
        @Column(name = "TurnoId") var turnoId: Int,
        @OneToOne @JoinColumn(name = "TurnoId", insertable = false, updatable = false)
        val turno: Turno?,
        @Column(name = "Activo") var activo: Boolean
) : DTO() {
    // Builds its text from every field. Interpolating the six associations calls their own
    // toString methods, so this output grows with theirs, and any association not loaded prints as
    // null.
    override fun toString(): String {
        return "Curso(cursoId=$cursoId, codigo='$codigo', fechaInicio=$fechaInicio, fechaFin=$fechaFin, fechaLimite=$fechaLimite, " +
                "horaInicio='$horaInicio', horaFin='$horaFin', numeroClases=$numeroClases, duracionClases=$duracionClases, diasSemana='$diasSemana', " +
                "maximoAsientos=$maximoAsientos, programaId=$programaId, programa=$programa, productoId=$productoId, producto=$producto, " +
                "opcionId=$opcionId, opcion=$opcion, institucionId=$institucionId, institucion=$institucion, generacionId=$generacionId, " +
                "generacion=$generacion, turnoId=$turnoId, turno=$turno, activo=$activo)"
    }
}
